// Stand-in for the Smaato VAST resource loader (not served here): whether a load is in progress, its logger.
package vast;

import com.smaato.sdk.core.log.Logger;

import java.util.concurrent.atomic.AtomicReference;

public final class UrlResourceLoader {
    public final AtomicReference<Boolean> inProgress = new AtomicReference<>(Boolean.FALSE);
    public final Logger logger = new Logger();
}

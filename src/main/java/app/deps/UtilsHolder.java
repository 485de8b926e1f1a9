/*
 * Bundles a DateFormatUtils and a RandomUtils into one holder with final public fields, each
 * passed through Objects.requireNonNull before it is stored.
 */
package app.deps;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

public final class UtilsHolder {
    public final DateFormatUtils dateFormatUtils;
    public final RandomUtils randomUtils;

    public UtilsHolder(DateFormatUtils dateFormatUtils, RandomUtils randomUtils) {
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }
}

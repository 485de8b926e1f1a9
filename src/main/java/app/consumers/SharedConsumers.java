package app.consumers;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class SharedConsumers {
    /** Hides the content view's progress indicator once the clicked URL proves invalid. */
    public static final Consumer<RichMediaAdContentView> URL_ERROR_CONSUMER = view -> view.showProgressIndicator(false);
}

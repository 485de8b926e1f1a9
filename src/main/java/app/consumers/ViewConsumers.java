package app.consumers;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

import banner.callbacks.ObjectActionConsumer;

public final class ViewConsumers {
    /** Shows the content view's progress indicator while a click is handled. */
    public static final Consumer<RichMediaAdContentView> CONTENT_VIEW_CONSUMER = view -> view.showProgressIndicator(true);

    /** Shows an interstitial's close button once its timer has passed. */
    public static final ObjectActionConsumer TIMER_CONSUMER = ObjectActionConsumer.showImageButtonAction;
}

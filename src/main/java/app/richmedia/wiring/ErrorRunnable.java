/*
 * Runnable that reports an invalid URL for the presenter behind presenterRef. Types 0 and 1 do the
 * same thing: they check that presenterRef is non-null and post a type 2 instance through
 * Threads.runOnUi, so a report started through them runs on the UI thread. Type 2, like any other
 * type, logs the error, passes the content view to URL_ERROR_CONSUMER and sends onAdError to the
 * listener. Each of those steps is skipped when its reference has been cleared.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

import app.consumers.SharedConsumers;

import java.util.Objects;

public final class ErrorRunnable implements Runnable {

    public final int actionType;
    public final a_2.c_2 presenterRef;

    public ErrorRunnable(a_2.c_2 presenterRef, int actionType) {
        this.actionType = actionType;
        this.presenterRef = presenterRef;
    }
    @Override
    public final void run() {

        switch (actionType) {
            case 0:
                final a_2.c_2 presenterRef = this.presenterRef;
                // requireNonNull fails on the calling thread before anything is posted, not later
                // when the posted runnable runs.
                Objects.requireNonNull(presenterRef);
                Threads.runOnUi(new ErrorRunnable(presenterRef, 2));
                return;
            case 1:
                final a_2.c_2 presenterRef1 = this.presenterRef;
                Objects.requireNonNull(presenterRef1);
                Threads.runOnUi(new ErrorRunnable(presenterRef1, 2));
                return;
            default:
                final a_2.c_2 presenterRef2 = this.presenterRef;
                presenterRef2.this$0.logger.error(LogDomain.AD, "The url seems to be invalid");
                // onNotNull skips any step whose get() returns null, and the content view is
                // handled before the listener is told.
                com.smaato.sdk.core.util.Objects.onNotNull((RichMediaAdContentView) presenterRef2.this$0.contentViewRef.get(), SharedConsumers.URL_ERROR_CONSUMER);
                // ListenerErrorConsumer of kind 0 calls onAdError for the outer presenter.
                com.smaato.sdk.core.util.Objects.onNotNull((BannerAdPresenter.Listener) presenterRef2.this$0.listener.get(), new ListenerErrorConsumer(presenterRef2, 0));
        }
    }
}

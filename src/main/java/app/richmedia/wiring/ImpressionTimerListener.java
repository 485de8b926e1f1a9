/*
 * Timer listener that passes the presenter's m field to TIMER_CONSUMER whenever the timer reports
 * that time has passed, and does nothing when m is null.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.richmedia.ad.b_2;

import app.consumers.ViewConsumers;

public final class ImpressionTimerListener implements Timer.Listener {

    public final b_2 presenter;

    public ImpressionTimerListener(b_2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTimePassed() {
        Objects.onNotNull(presenter.m, ViewConsumers.TIMER_CONSUMER);
    }
}

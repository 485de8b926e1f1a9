/*
 * Tracks the device's time-zone ID and publishes it to listeners. A broadcast receiver publishes
 * the new default zone whenever the system announces a time-zone change, and each new subscriber
 * is separately sent the current zone through a queued task.
 */
package analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.TimeZone;

public final class TimeZoneProvider extends Provider<String> {
    public BroadcastReceiver timeZoneReceiver;
    {
        this.timeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                setValue(TimeZone.getDefault().getID());
            }
        };
    }

    public TimeZoneProvider() {
        super("TimeZoneProvider");

        Context context = AppContext.context;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
        // Without an application context the receiver is never registered, and later zone changes
        // go unpublished.
        if (context != null) {
            context.registerReceiver(timeZoneReceiver, intentFilter);
        }
    }

    @Override
    public final void subscribe(final Listener<String> listener) {
        super.subscribe(listener);
        // Sends the current zone straight to the new listener, so it does not have to wait for the
        // next change broadcast.
        post(new TimeZoneTask(listener));
    }

    public static final class TimeZoneTask extends QueuedTask {
        private final Listener<String> listener;

        TimeZoneTask(Listener<String> listener) {
            this.listener = listener;
        }

        @Override
        public void execute() throws Exception {
            listener.onStateChanged(TimeZone.getDefault().getID());
        }
    }
}

/*
 * Publishes whether the app runs as an Android instant app, together with an activity name taken
 * from activity messages. detectInstantApp queues a check through the Instant Apps library and
 * then calls publishState. The listener, subscribed to the registry at construction, queues an
 * ActivityNameTask for each activity message, and that task records the first name. publishState
 * sends a non-instant result at once but holds back an instant result until the name has arrived,
 * so the check and the name may arrive in either order.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.instantapps.InstantApps;

public final class InstantAppProvider extends Provider<InstantApp> {
    public InstantAppListener listener;
    public ProviderRegistry registry;
    public String activityName;
    public boolean instantApp;

    public InstantAppProvider(final ProviderRegistry registry) {
        super("InstantAppProvider");
        this.listener = new InstantAppListener(this);
        this.registry = registry;

        // Subscribing here lets activity messages sent before detectInstantApp runs still supply
        // the name.
        registry.subscribe(this.listener);
    }

    /**
     * Detect whether we are in an InstantApp
     */
    public final void detectInstantApp() {
        post(new QueuedTask() {
            @Override
            public void execute() throws Exception {
                Context context = AppContext.context;
                // Without an application context nothing is published at all, not even a
                // non-instant result.
                if (context == null) return;

                try {
                    // If the library class is absent, the exception is swallowed, instantApp keeps
                    // its default false, and the code still goes on to publish.
                    Class.forName("com.google.android.instantapps.InstantApps");
                    instantApp = InstantApps.isInstantApp(context);
                    String.valueOf(instantApp);
                } catch (ClassNotFoundException e) {
                }
                InstantAppProvider.this.publishState(InstantAppProvider.this);
            }
        });
    }

    /**
     * Non-instant: publishes InstantApp(false, null) immediately. Instant: publishes nothing until
     * activityName is set, then InstantApp(true, activityName); the same method is called from
     * both the detection task and the name task.
     */
    public static void publishState(InstantAppProvider provider) {
        boolean instantApp = provider.instantApp;
        String activityName = null;
        // An instant app is only published once its activity name is known
        if (!instantApp || (!instantApp || !TextUtils.isEmpty(null) ? null : provider.activityName) != null) {
            boolean currentInstantApp = provider.instantApp;
            provider.setValue(new InstantApp(currentInstantApp,
                    currentInstantApp && currentInstantApp && TextUtils.isEmpty(null) ? provider.activityName : activityName));
        }
    }

    public final class InstantAppListener implements Listener<ActivityMessage> {
        private final InstantAppProvider provider;

        InstantAppListener(InstantAppProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onStateChanged(ActivityMessage message) {
            provider.post(new ActivityNameTask(this, message));
        }

        public final class ActivityNameTask extends QueuedTask {
            private final InstantAppListener listener;
            private final ActivityMessage message;

            ActivityNameTask(InstantAppListener listener, ActivityMessage message) {
                this.listener = listener;
                this.message = message;
            }

            @Override
            public void execute() throws Exception {
                // Only the first message with result code 1 is used; once a name is stored, later
                // messages are ignored.
                if (this.listener.provider.activityName == null && message.resultCode == 1) {
                    this.listener.provider.activityName = message.data.getString("activity_name");
                    publishState(this.listener.provider);
                    InstantAppProvider provider = this.listener.provider;
                    // Unsubscribing after the first name stops further messages from being queued
                    // for this provider.
                    provider.registry.unsubscribe(provider.listener);
                }
            }
        }
    }
}

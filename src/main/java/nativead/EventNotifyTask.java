/*
 * Forwards an ad event from the wrapped native ad to the owning NativeAd2's listener, renaming one
 * event id on the way; nothing is delivered when no listener is set.
 */
package nativead;

import tasks.SafeRunnable;

import java.util.Map;

public final class EventNotifyTask extends SafeRunnable {
    public final NativeAd2.AdListenerWrapper adHolder;
    public final String eventSource;
    public final String eventName;
    public final Map<String, Object> eventParams;

    public EventNotifyTask(NativeAd2.AdListenerWrapper adHolder, String eventSource, String eventName, Map<String, Object> eventParams) {
        this.adHolder = adHolder;
        this.eventSource = eventSource;
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    @Override
    public void safeRun() {
        final NativeAd2 nativeAd2 = adHolder.owner;
        final NativeAd2.NativeAdListener listener = nativeAd2.listener;
        if (listener != null) {
            final String eventName;
            // Only the exact id "impression" becomes "adImpression". Every other id passes through
            // unchanged, including null, which equals() accepts without throwing.
            if ("impression".equals(this.eventName)) {
                eventName = "adImpression";
            } else {
                eventName = this.eventName;
            }
            listener.onEvent(nativeAd2, eventSource, eventName, eventParams);
        }
    }
}

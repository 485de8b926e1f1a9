package app.nativeads;

import java.util.Map;

/**
 * A loaded native ad as its adapter hands it out: its components by id, and a listener for what
 * happens to it.
 */
public interface NativeAd {

    NativeComponent getComponent(String componentId);

    void setListener(Listener listener);

    interface Listener {
        void onClicked(NativeComponent component);

        void onAdLeftApplication();

        void onEvent(String source, String eventId, Map<String, Object> eventParams);
    }
}

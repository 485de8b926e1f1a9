package app.nativeads;

import android.content.Context;

import com.yahoo.ads.b0;
import com.yahoo.ads.j_2;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * One part (title, image, video, ...) of a native ad.
 */
public interface NativeComponent extends j_2 {
    b0 LOGGER = new b0(NativeComponent.class.getSimpleName());

    /** The component's own macro values for a rule event's arguments, or null when it has none. */
    default Map<String, String> getMacros(Map<String, Object> eventArgs) {
        return null;
    }

    /** Tells the ad's listener of an event of this component; a component without a listener has no one to tell. */
    default void fireEvent(Context context, String eventId, Map<String, Object> args) {
    }

    /** Fires a viewability rule's event on a component; the component and its context are held weakly. */
    final class RuleEventListener {
        public final WeakReference<Context> contextRef;
        public final WeakReference<NativeComponent> componentRef;

        public RuleEventListener(Context context, NativeComponent component) {
            this.contextRef = new WeakReference<>(context);
            this.componentRef = new WeakReference<>(component);
        }
    }
}

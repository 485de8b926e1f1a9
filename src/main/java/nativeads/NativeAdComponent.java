package nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.nativeads.NativeAd;
import app.nativeads.NativeComponent;
import app.nativeads.VideoAdSession;

import com.yahoo.ads.j_2;
import com.yahoo.ads.l_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A Yahoo native ad ("yahoo/nativeAd-v1"): its components by id, built through the component
 * registry from the ad's JSON, and the listener told of what happens to it (handed on to its video
 * components, which tell it of their events). Its handler answers
 * message 0 (an AdMessage: load the assets within the timeout, then tell the listener).
 */
public final class NativeAdComponent implements NativeAd, j_2 {
    public final Map<String, NativeComponent> components = new HashMap<>();
    public NativeAd.Listener listener;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The components' assets come with the ad's JSON, so there is nothing left to load.
                ((AdMessage) msg.obj).listener.onComplete(null);
            }
        }
    };

    @Override
    public NativeComponent getComponent(String componentId) {
        return components.get(componentId);
    }

    @Override
    public void setListener(NativeAd.Listener listener) {
        this.listener = listener;
        for (NativeComponent component : components.values()) {
            if (component instanceof VideoAdSession) {
                ((VideoAdSession) component).listener = listener;
            }
        }
    }

    public static final class AdMessage {
        public final int timeout;
        public final NativeAdHelper.Listener listener;

        public AdMessage(int timeout, NativeAdHelper.Listener listener) {
            this.timeout = timeout;
            this.listener = listener;
        }
    }

    /** Builds the ad and each of its "components" (id -> JSON with its "contentType"). */
    public static final class Factory implements l_2.Factory {
        @Override
        public j_2 a(Context context, JSONObject json, Object... args) {
            NativeAdComponent ad = new NativeAdComponent();
            JSONObject components = json.optJSONObject("components");
            if (components != null) {
                for (Iterator<String> ids = components.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject component = components.optJSONObject(id);
                    j_2 built = component == null ? null : l_2.a(component.optString("contentType"), context, component, args);
                    if (built instanceof NativeComponent) {
                        ad.components.put(id, (NativeComponent) built);
                    }
                }
            }
            return ad;
        }
    }
}

package app.nativeads;

import android.content.Context;

import com.yahoo.ads.j_2;
import com.yahoo.ads.l_2;

import org.json.JSONObject;

/**
 * A container component of a native ad: its JSON (the components it groups).
 */
public final class BundleComponent implements NativeComponent {
    public final JSONObject json;

    public BundleComponent(JSONObject json) {
        this.json = json;
    }

    /** Builds the component ("container/bundle-v1"). */
    public static final class Factory implements l_2.Factory {
        @Override
        public j_2 a(Context context, JSONObject json, Object... args) {
            return new BundleComponent(json);
        }
    }
}

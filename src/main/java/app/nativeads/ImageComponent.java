package app.nativeads;

import android.content.Context;

import com.yahoo.ads.j_2;
import com.yahoo.ads.l_2;

import org.json.JSONObject;

/**
 * The image component of a native ad: its JSON (the image's URL and size).
 */
public final class ImageComponent implements NativeComponent {
    public final JSONObject json;

    public ImageComponent(JSONObject json) {
        this.json = json;
    }

    /** Builds the component ("image/*-v1"). */
    public static final class Factory implements l_2.Factory {
        @Override
        public j_2 a(Context context, JSONObject json, Object... args) {
            return new ImageComponent(json);
        }
    }
}

package app.nativeads;

import android.content.Context;

import com.yahoo.ads.j_2;
import com.yahoo.ads.l_2;

import org.json.JSONObject;

/**
 * The text component of a native ad (a title, a body, a call to action): its JSON.
 */
public final class TextComponent implements NativeComponent {
    public final JSONObject json;

    public TextComponent(JSONObject json) {
        this.json = json;
    }

    /** Builds the component ("text/*-v1"). */
    public static final class Factory implements l_2.Factory {
        @Override
        public j_2 a(Context context, JSONObject json, Object... args) {
            return new TextComponent(json);
        }
    }
}

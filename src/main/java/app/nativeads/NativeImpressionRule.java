/*
 * Holds a native ad's impression-rule JSON. The nested Factory builds one holder for each JSON
 * object it is given, and keeps that object itself rather than a copy.
 */
package app.nativeads;

import android.content.Context;

import com.yahoo.ads.j_2;
import com.yahoo.ads.l_2;

import org.json.JSONObject;

/**
 * A native ad's impression rule ("rule/yahoo-native-impression-v1"): its JSON.
 */
public final class NativeImpressionRule implements j_2 {
    public final JSONObject json;

    public NativeImpressionRule(JSONObject json) {
        this.json = json;
    }

    public static final class Factory implements l_2.Factory {
        @Override
        public j_2 a(Context context, JSONObject json, Object... args) {
            return new NativeImpressionRule(json);
        }
    }
}

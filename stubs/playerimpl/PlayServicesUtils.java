package playerimpl;

import android.content.Context;
import android.net.Uri;

// Stand-in for the YouTube Android Player API's service helper: the package of the app that plays
// the videos and the store address.
public final class PlayServicesUtils {
    public static final Uri MARKET_URI = Uri.parse("market://details");

    public static String getPlayServicesPackage(Context context) {
        return "com.google.android.youtube";
    }
}

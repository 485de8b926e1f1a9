package sharing;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Counts a shared entry: the "share" event with the entry's link and title and where it went. */
public final class Share {
    public static void SharePost(Activity activity, String title, String url, String method) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "entry");
        bundle.putString("item_id", url);
        bundle.putString("item_name", title);
        bundle.putString("method", method);
        FirebaseAnalytics.getInstance(activity).logEvent("share", bundle);
    }
}

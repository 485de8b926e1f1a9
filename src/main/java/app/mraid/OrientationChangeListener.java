/*
 * Watches layout changes of a b_2 web view for orientation changes. On each pass it compares the
 * configuration's orientation with the value cached in the view's z field. Only when the two
 * differ does it pass a message naming the new orientation to b_2.I.a (if b0.h(Log.DEBUG) allows),
 * store the value in z and call v.g().
 */
package app.mraid;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.yahoo.ads.b0;
import com.yahoo.ads.t_2;
import com.yahoo.ads.webview.b_2;

public final class OrientationChangeListener implements View.OnLayoutChangeListener {
    public final b_2 webView;

    public OrientationChangeListener(b_2 webView) {
        this.webView = webView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int
            oldTop, int oldRight, int oldBottom) {
        // Layout changes reported for any view other than a b_2 are ignored.
        if (!(v instanceof b_2)) {
            return;
        }
        Context context = webView.getContext();
        final int index = context.getResources().getConfiguration()
                .orientation;
        // If the index is unchanged don't do anything.
        if (index == webView.z) {
            return;
        }
        // Log only orientation changes
        if (b0.h(Log.DEBUG)) {
            b_2.I.a(String.format("Detected change in orientation to %s",
                    new t_2(context).c.b()));
        }
        // Finally, update the index
        webView.z = index;
        // Because z is updated first, later layout passes in the same orientation return early at
        // the comparison above.
        webView.v.g();
    }
}

/*
 * Static helpers with no shared state: dp to pixels, the Activity behind a view, detaching a view,
 * and setting orientation.
 */
package views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers of the ad code.
 */
public final class ViewUtils {

    public static int toPixels(Context context, int dp) {
        // The float result is truncated toward zero, so 3 dp at density 1.5 gives 4.5 and returns
        // 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The Activity the view's context wraps, or null. */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // A view's context may wrap the Activity in layers of ContextWrapper, so each base context
        // is checked in turn; a non-wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, is left untouched.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void lockOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }
}

/*
 * Menu click handler that opens url through ActivityHelper.openUrl, ignoring an empty url. Kind 0
 * uses target as a MyWebViewActivity, and any other kind uses the activity of an
 * EntryDetailFragment. The handler returns false on every path, so the item's default handling
 * still follows.
 */
package app.common;

import android.text.TextUtils;
import android.view.MenuItem;

import ads.ActivityHelper;

import app.feed.ui.EntryDetailFragment;

import feed.reader.app.ui.activities.MyWebViewActivity;

public final class OpenLinkMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    public final String url;

    public OpenLinkMenuListener(final Object target, final String url, final int kind) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (kind) {
            case 0:
                MyWebViewActivity main = (MyWebViewActivity) target;
                if (!TextUtils.isEmpty(url)) {
                    ActivityHelper.openUrl(main, url);
                }
                break;

            default:
                EntryDetailFragment edf = (EntryDetailFragment) target;
                if (!TextUtils.isEmpty(url)) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached to an activity.
                    ActivityHelper.openUrl(edf.requireActivity(), url);
                }
                break;
        }

        return false;
    }
}

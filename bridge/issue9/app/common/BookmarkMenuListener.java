package app.common;

import android.view.MenuItem;

import ads.ActivityHelper;

import app.ui.feed.ReportDialogFragment;

import feed.reader.app.ui.activities.MyWebViewActivity;

// Bridge for app/common/BookmarkMenuListener.java (issue 6): kind 0 only, the share dialog for the url.
public final class BookmarkMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MyWebViewActivity target;
    public final String url;

    public BookmarkMenuListener(MyWebViewActivity target, String url, int kind) {
        this.target = target;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ReportDialogFragment dialog = ReportDialogFragment.newInstance(ActivityHelper.buildEntryInfo(null, "", url, "", url, ""));
        dialog.show(target.getSupportFragmentManager(), dialog.getTag());
        return false;
    }
}

package app.common;

import android.view.MenuItem;

import ads.ActivityHelper;

import feed.reader.app.ui.activities.MyWebViewActivity;

// Bridge for app/common/ReportMenuListener.java (issue 6): kind 0 only, which opens the url.
public final class ReportMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MyWebViewActivity target;
    public final String url;

    public ReportMenuListener(MyWebViewActivity target, String url, int kind) {
        this.target = target;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActivityHelper.openUrl(target, url);
        return false;
    }
}

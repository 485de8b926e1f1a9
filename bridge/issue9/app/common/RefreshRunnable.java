package app.common;

import feed.reader.app.ui.activities.MyWebViewActivity;

// Bridge for app/common/RefreshRunnable.java (issue 10): only the spinner stop of the kinds other than 0.
public final class RefreshRunnable implements Runnable {
    public final MyWebViewActivity activity;

    public RefreshRunnable(MyWebViewActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}

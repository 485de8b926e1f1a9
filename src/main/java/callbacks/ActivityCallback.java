package callbacks;

import android.view.WindowManager;

import ads.AppPrefs;

import feed.reader.app.ui.activities.MyWebViewActivity;

import webview.FullscreenChromeClient;

/**
 * kind 27: the in-app browser's full-screen switch for web video (window full screen and kept
 * on, action bar hidden, banners held back), undone when the video leaves full screen.
 */
public final class ActivityCallback implements FullscreenChromeClient.FullscreenCallback {
    public final int kind;
    public final Object target;

    public ActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        switch (kind) {
            case 27:
                MyWebViewActivity activity = (MyWebViewActivity) target;
                int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                if (fullscreen) {
                    activity.getWindow().addFlags(flags);
                    if (activity.actionBar != null) {
                        activity.actionBar.hide();
                    }
                } else {
                    activity.getWindow().clearFlags(flags);
                    if (activity.actionBar != null) {
                        activity.actionBar.show();
                    }
                }
                AppPrefs.setTemporaryHideBanner(activity, fullscreen);
                break;
        }
    }
}

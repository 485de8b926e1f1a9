/*
 * WebView download hook that passes any non-empty download url to ActivityHelper.openUrl with the
 * hosting activity. It ignores the other download details and swallows any exception from opening.
 */
package app.common;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import ads.ActivityHelper;

import feed.reader.app.ui.activities.MyWebViewActivity;

public final class DownloadStartListener implements DownloadListener {
    public final MyWebViewActivity activity;

    public DownloadStartListener(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            if (!TextUtils.isEmpty(url)) {
                ActivityHelper.openUrl(activity, url);
            }
        } catch (Exception ignored) {
        }
    }
}

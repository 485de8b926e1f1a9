package webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's full-screen video in the video container in place of the page, and tells
 * the hideListener when full screen starts and ends.
 */
public class FullscreenChromeClient extends WebChromeClient {

    public interface FullscreenCallback {
        void setFullscreen(boolean fullscreen);
    }

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public boolean customViewShowing;
    public FullscreenCallback hideListener;
    public View customView;
    public CustomViewCallback customViewCallback;

    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        customViewShowing = true;
        if (hideListener != null) hideListener.setFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        if (!customViewShowing) return;
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(customView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewShowing = false;
        customView = null;
        customViewCallback = null;
        if (hideListener != null) hideListener.setFullscreen(false);
    }
}

package webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen (video) view in the video layout in place of the page layout, and
 * tells hideListener when full screen starts and ends.
 */
public class FullscreenChromeClient extends WebChromeClient {

    /** Told true when the full-screen view is shown and false when it is hidden again. */
    public interface FullscreenCallback {
        void setFullscreen(boolean fullscreen);
    }

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public boolean customViewShown;
    public FullscreenCallback hideListener;
    public View customView;
    public CustomViewCallback customViewCallback;

    public FullscreenChromeClient(View nonVideoLayout, ViewGroup videoLayout) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        this.customView = view;
        this.customViewCallback = callback;
        this.nonVideoLayout.setVisibility(View.INVISIBLE);
        this.videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.videoLayout.setVisibility(View.VISIBLE);
        this.customViewShown = true;
        if (this.hideListener != null) {
            this.hideListener.setFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!this.customViewShown) {
            return;
        }
        this.videoLayout.setVisibility(View.INVISIBLE);
        this.videoLayout.removeView(this.customView);
        this.nonVideoLayout.setVisibility(View.VISIBLE);
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
        }
        this.customView = null;
        this.customViewCallback = null;
        this.customViewShown = false;
        if (this.hideListener != null) {
            this.hideListener.setFullscreen(false);
        }
    }
}

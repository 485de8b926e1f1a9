package webview;

import android.webkit.WebChromeClient;

// Bridge for the in-app browser's FullscreenChromeClient (issue 9): only its callback interface.
public class FullscreenChromeClient extends WebChromeClient {
    public interface FullscreenCallback {
        void setFullscreen(boolean fullscreen);
    }
}

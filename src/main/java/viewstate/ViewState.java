package viewstate;

import android.webkit.WebView;

/*
 * The web view of an entry, the time of its last change and how far the hierarchy has reached it
 * (2 after a changed hierarchy, 3 after the full one).
 */
public final class ViewState {
    public final WebView view;
    public long timestamp;
    public int status;

    public ViewState(final WebView view, final long timestamp) {
        this.view = view;
        this.timestamp = timestamp;
    }

    public WebView getView() {
        return view;
    }
}

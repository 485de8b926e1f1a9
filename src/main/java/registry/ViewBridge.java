package registry;

import android.webkit.WebView;

import org.json.JSONObject;

/*
 * Calls a script function of a web view with one string argument.
 */
public final class ViewBridge {
    public static final ViewBridge instance = new ViewBridge();

    public void invoke(final WebView view, final String function, final String argument) {
        view.evaluateJavascript(function + "(" + JSONObject.quote(argument) + ")", null);
    }
}

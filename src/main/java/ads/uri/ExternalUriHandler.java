/*
 * Takes a JSON object whose "uris" array lists candidate links and tries them in order, stopping
 * at the first one that opens. An entry opens either through browser.CustomTabLauncher, when its
 * type is "internalBrowser" and the t_2 check passes, or through launchUri. On success it sends
 * "customTabOpen" or "adLeftApplication", with the URI, to the delegate. The context given at
 * construction stands in when the caller passes none. Method b posts message code 2, carrying the
 * request's callback, to the controller's handler.
 */
package ads.uri;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.yahoo.ads.b0;
import com.yahoo.ads.d0_2;
import com.yahoo.ads.t_2;

import java.util.HashMap;

import events.AdEventListener;

import app.nativeads.ActionRequest;
import app.nativeads.AdController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExternalUriHandler implements d0_2 {
    public static final b0 LOGGER = new b0(ExternalUriHandler.class.getSimpleName());

    public ExternalUriHandler(Context context) {
        this.context = context;
    }

    @Override
    public void a(Context ctx, final d0_2.a_2 clickHandlerDelegate, JSONObject callInfo) {
        // Null call data ends the call at once, with nothing launched and no event sent.
        if (callInfo == null) {
            LOGGER.c("arguments cannot be null.");
            return;
        }
        if (ctx == null) {
            LOGGER.a("No context provided.  Falling back to application context.");
            // If the stored context is null as well, launchUri returns false for every entry and
            // nothing opens.
            ctx = context;
        }
        final Context finalCtx = ctx;

        try {
            // A missing or non-array "uris" value jumps to the outer catch, so no entry is tried.
            JSONArray uris = callInfo.getJSONArray("uris");
            for (int i = 0; i < uris.length(); i++) {
                // The per-entry catch means a malformed entry, such as one without a "uri" string,
                // is logged and the loop moves on to the next entry.
                try {
                    JSONObject uriObj = uris.getJSONObject(i);
                    final String uri = uriObj.getString("uri");
                    // optString returns null when "type" is absent, and equalsIgnoreCase(null) is
                    // false, so such entries go straight to launchUri; a value like
                    // "InternalBrowser" still matches.
                    final boolean customTabSelected = "internalBrowser".equalsIgnoreCase(uriObj.optString("type", null));

                    // Short-circuit order: the t_2 check runs only for internal-browser entries,
                    // and if the custom tab does not open, the same URI still falls through to
                    // launchUri below.
                    if (customTabSelected && new t_2(finalCtx).d() && browser.CustomTabLauncher.openCustomTab(finalCtx, uri)) {
                        if (b0.h(3)) {
                            LOGGER.a(String.format("Launched custom tab activity for uri = %s", uri));
                        }
                        HashMap eventData = new HashMap<>();
                        eventData.put("URI", uri);
                        ((AdEventListener) clickHandlerDelegate).onEvent("customTabOpen", eventData);
                        // Returning here leaves any later entries untried.
                        return;
                    }

                    if (launchUri(finalCtx, uri)) {
                        if (b0.h(3)) {
                            LOGGER.a(String.format("Fired intent for uri = %s", uri));
                        }
                        HashMap eventData = new HashMap<>();
                        eventData.put("URI", uri);
                        ((AdEventListener) clickHandlerDelegate).onEvent("adLeftApplication", eventData);
                        return;
                    }
                } catch (JSONException ex) {
                    LOGGER.d("An error occurred parsing a URI element.", ex);
                }
            }

            // Reached only when the array is empty or every entry failed to parse or to open.
            LOGGER.a("No uri could be used.");
        } catch (JSONException ex) {
            LOGGER.d("An error occurred parsing the URI elements.", ex);
        }
    }

    @Override
    public void b(final d0_2.b_2 _cToHdl) {
        // Only the request's controller handler and callback are used; nothing else in it is read.
        final ActionRequest cToHdl = (ActionRequest) _cToHdl;
        AdController controller = cToHdl.controller;
        AdController.Callback callback = cToHdl.callback;
        Handler handler = controller.handler;
        // The callback runs only when the controller's handler processes message code 2; the
        // second CallbackMessage argument is null.
        handler.sendMessage(handler.obtainMessage(2, new AdController.CallbackMessage(callback, null)));
    }

    @Override
    public void release() {
        // Only logs; this handler holds nothing else to free.
        LOGGER.a("release called.");
    }

    /**
     * Fallback context stored at construction and used when a call passes none.
     */
    public Context context;

    public boolean launchUri(Context context, String uri) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(uri)) {
            LOGGER.a("Empty string passed for uri.");
            return false;
        }
        if (context == null) {
            LOGGER.a("context cannot be null");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity first avoids ActivityNotFoundException; returning false lets
        // the caller try the next URI entry.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }
        if (b0.h(3)) {
            LOGGER.a(String.format("No component could be found to handle uri = %s", uri));
        }
        return false;
    }

}

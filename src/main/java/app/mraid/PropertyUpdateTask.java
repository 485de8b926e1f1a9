/*
 * Runnable that performs one of three actions for a b_2.d_2 controller and its enclosing b_2 view,
 * chosen by the int given to the constructor. Action 0 detaches the view, finishes an expanded
 * activity and unloads. Action 1 applies the requested orientation lock. Any other value pushes
 * the initial set of properties to the page through the view's e method, using MmJsBridge.mraid
 * setter names.
 */
package app.mraid;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.yahoo.ads.t_2;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.b_2;

import activities.OrientationActivity;
import views.ScreenSize;
import views.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyUpdateTask implements Runnable {
    public final b_2.d_2 controller;

    /**
     * Selects the branch in run: 0, 1, or any other value for the property push.
     */
    public final int action;

    public PropertyUpdateTask(final b_2.d_2 controller, final int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                ViewUtils.removeFromParent(controller.this$0);

                final Activity activity = ViewUtils.getActivity(controller.this$0);
                // Only an MRAIDExpandedActivity is finished; any other host activity stays open.
                if (activity instanceof MRAIDExpandedActivity) {
                    activity.finish();
                }

                // The listener's unload is skipped for the b_2.g_2 subtype.
                if (!(controller.this$0 instanceof b_2.g_2)) {
                    controller.this$0.getWebViewListener().unload();
                }

                break;
            }

            case 1: {
                // The lock applies only when t is set, the same flag the default branch reports as
                // the interstitial placement, or when the controller's e string is expanded.
                if (controller.this$0.t ||
                        controller.e.equals("expanded")) {
                    final Activity activity = ViewUtils.getActivity(controller.this$0);

                    if (activity instanceof OrientationActivity) {
                        OrientationActivity orientationActivity = (OrientationActivity) activity;
                        int currentOrientation = orientationActivity.getRequestedOrientation();
                        int requestedOrientation = controller.f;
                        // Locking happens only on a change: requested 1 against current 0 records
                        // 1 in orientationState and locks it, while 0 against 0 does nothing.
                        if (requestedOrientation != currentOrientation) {
                            orientationActivity.orientationState.lockedOrientation = requestedOrientation;
                            ViewUtils.lockOrientation(orientationActivity, requestedOrientation);
                        }
                    } else {
                        // A host that is not an OrientationActivity cannot be locked, so the
                        // problem goes back through controller.j under the
                        // setOrientationProperties name.
                        controller.j("Cannot apply requested orientation.",
                                "setOrientationProperties");
                    }
                }

                break;
            }

            default: {
                // placement type
                controller.this$0.e("MmJsBridge.mraid.setPlacementType",
                        controller.this$0.t ?
                                "interstitial" :
                                "inline");

                // supports
                JSONObject supports = new JSONObject();
                try {
                    // sms and tel both follow one telephony feature check; calendar, storePicture
                    // and vpaid are always false, and inlineVideo is always true.
                    boolean hasTelephony = controller.this$0.getContext().getPackageManager()
                            .hasSystemFeature("android.hardware.telephony");
                    supports.put("sms", hasTelephony);
                    supports.put("tel", hasTelephony);
                    supports.put("calendar", false);
                    supports.put("storePicture", false);
                    supports.put("inlineVideo", true);
                    supports.put("vpaid", false);
                    supports.put("location", controller.c());
                } catch (JSONException ex) {
                    // If building the dictionary throws, the entries put so far are still sent
                    // below.
                    b_2.I.d("Error creating supports dictionary", ex);
                }
                controller.this$0.e("MmJsBridge.mraid.setSupports", supports);

                controller.g();

                // viewable
                controller.this$0.e("MmJsBridge.mraid.setViewable",
                        controller.h);

                // volume as a percentage of the maximum music stream volume
                Context context = controller.this$0.getContext();
                // Volume stays null, and null is sent, when there is no context or no
                // AudioManager.
                Float volume = null;
                if (context != null) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager == null) {
                        b_2.I.l("Unable to get a reference to the AudioManager.");
                    } else {
                        // The float cast avoids integer division: stream volume 5 with maximum 15
                        // gives 5 / 15 * 100 = 33.33.
                        volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100.0F;
                    }
                }
                controller.this$0.e("MmJsBridge.mraid.setVolume", volume);

                // max size
                ScreenSize screenSize = controller.this$0.w;
                controller.e(screenSize.width,
                        screenSize.height);

                // After this, the initial state from getInitialState is the last value handed to
                // the controller.
                controller.f(new t_2(controller.this$0.getContext()).b());

                // state
                controller.i(controller.this$0.getInitialState());

                break;
            }
        }
    }
}

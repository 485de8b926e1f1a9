/*
 * Runnable that runs one of three actions for a b_2.d_2 controller and its enclosing b_2 view,
 * chosen by the constructor's int. Action 0 reports the current position when g is set, and
 * otherwise waits for a non-empty size. Action 1 starts a b_2.h_2 task when the controller's c
 * flag is set. Any other value performs a close: it moves the state string to hidden for an
 * interstitial, or from expanded or resized back to default, restoring the view to its saved
 * container.
 */
package app.mraid;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.b_2;

import views.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateChangeTask implements Runnable {
    public final b_2.d_2 controller;

    public final int action;

    public StateChangeTask(final b_2.d_2 controller, final int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                final JSONObject position = controller.b();

                // With g set, the position is sent to setPositions wrapped under currentPosition.
                if (controller.g) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("currentPosition", position);
                        controller.this$0.e("MmJsBridge.mraid.setPositions", jsonObject);
                    } catch (JSONException ex) {
                        b_2.I.c("Error creating json object in setCurrentPosition");
                    }
                } else {
                    final int width = position.optInt("width", 0);
                    final int height = position.optInt("height", 0);

                    // Both sides must be positive: width 320 with height 0 does nothing, while 320
                    // by 50 sets i and calls h.
                    if ((width > 0) && (height > 0)) {
                        controller.i = true;
                        controller.h();
                    }
                }

                break;
            }

            case 1: {
                if (controller.c) {
                    // The new h_2 is kept in the view's D field before execute is called on it.
                    controller.this$0.D = new b_2.h_2(controller.this$0.getContext(), controller);
                    controller.this$0.D.execute();
                }

                break;
            }

            default: {
                // Nothing is closed while the v.e state string is loading.
                if (TextUtils.equals("loading", controller.this$0.v.e)) {
                    return;
                }

                // With t set, the state simply becomes hidden and the view stays where it is.
                if (controller.this$0.t) {
                    controller.this$0.v.i("hidden");
                } else if (TextUtils.equals("expanded", controller.this$0.v.e) ||
                        TextUtils.equals("resized", controller.this$0.v.e)) {
                    if (TextUtils.equals("expanded", controller.this$0.v.e)) {
                        final Activity activity = ViewUtils.getActivity(controller.this$0);

                        if (activity instanceof MRAIDExpandedActivity) {
                            activity.finish();
                        }

                        if (controller.this$0 instanceof b_2.g_2) {
                            ((b_2.g_2) controller.this$0).L.j();
                        }
                    }

                    // E is the container the view is re-added to; without it, only the state
                    // changes.
                    if (controller.this$0.E != null) {
                        if (TextUtils.equals("resized", controller.this$0.v.e)) {
                            controller.d();
                        }

                        // Removal must come first because Android rejects addView for a view that
                        // still has a parent.
                        ViewUtils.removeFromParent(controller.this$0);

                        Activity activity = ViewUtils.getActivity(controller.this$0.E);

                        if (activity != null) {
                            // The view's context must be a MutableContextWrapper for this cast;
                            // rebasing it onto E's activity ties the view to the window it
                            // rejoins.
                            MutableContextWrapper originalContext = (MutableContextWrapper) controller.this$0.getContext();
                            originalContext.setBaseContext(activity);

                            if (controller.this$0.H != null) {
                                controller.this$0.setTranslationX(controller.this$0.H.x);
                                controller.this$0.setTranslationY(controller.this$0.H.y);
                            }

                            controller.this$0.E.addView(controller.this$0, controller.this$0.F);
                        }

                        // Clearing E, G, F and H makes a later close skip this restore block.
                        controller.this$0.E = null;
                        controller.this$0.G = null;
                        controller.this$0.F = null;
                        controller.this$0.H = null;
                    }

                    controller.this$0.v.i("default");
                }

                // x is hidden on every close path that gets past the loading check, including the
                // interstitial one.
                controller.this$0.x.setVisibility(View.GONE);

                if (!(controller.this$0 instanceof b_2.g_2)) {
                    controller.this$0.getWebViewListener().close();
                }

                break;
            }
        }
    }

}

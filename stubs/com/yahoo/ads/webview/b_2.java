// Stand-in for the Yahoo Mobile SDK's MRAID web view (com.yahoo.ads.webview, minified b_2) and its
// JS bridge (d_2): the bridge keeps the MRAID state and sends each property to the page.
package com.yahoo.ads.webview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yahoo.ads.b0;
import com.yahoo.ads.u_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import views.ScreenSize;

public class b_2 extends com.yahoo.ads.webview.c_2 {
    public static final b0 I = new b0(b_2.class.getSimpleName());

    /** Whether the ad is an interstitial. */
    public final boolean t;
    public final k_2 listener;
    public final d_2 v;
    /** The screen size in dp. */
    public final ScreenSize w;
    /** The close region. */
    public final View x;
    /** The last configuration orientation seen. */
    public int z;
    public h_2 D;
    /** Where the view was before an expand or resize: its parent, a placeholder, its params, its offset. */
    public ViewGroup E;
    public ViewGroup.LayoutParams F;
    public android.graphics.Rect G;
    /** Whether an expanded ad is shown immersive. */
    public boolean y;
    /** Views handed to an expanded activity, by id, for a while. */
    public static final ViewCache J = new ViewCache();
    public PointF H;

    public b_2(Context context, boolean interstitial, k_2 listener) {
        super(context);
        this.t = interstitial;
        this.listener = listener;
        this.v = new d_2(this);
        this.x = new View(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.w = new ScreenSize((int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density));
        this.z = context.getResources().getConfiguration().orientation;
    }

    /** Stand-in for the web view's listener. */
    public interface k_2 {
        void onClicked();

        void onAdLeftApplication();

        void resize();

        void expand();

        void a(u_2 error);

        void unload();

        void close();
    }

    public k_2 getWebViewListener() {
        return listener;
    }

    public String getInitialState() {
        return "default";
    }

    /** Calls a JS function of the page with the arguments as JSON values. */
    public void e(String function, Object... arguments) {
        JSONArray args = new JSONArray();
        for (Object argument : arguments) {
            args.put(argument == null ? JSONObject.NULL : argument);
        }
        String list = args.toString();
        evaluateJavascript(function + "(" + list.substring(1, list.length() - 1) + ")", null);
    }

    /** The JS bridge. */
    public static class d_2 {
        public final b_2 this$0;
        /** The MRAID state. */
        public String e = "loading";
        /** The orientation the ad requested. */
        public int f = -1;
        /** Whether the page takes setPositions. */
        public boolean g;
        public boolean h;
        /** Whether the ad's size is known. */
        public boolean i;
        /** Whether the ad asked for the location. */
        public boolean c;

        public d_2(b_2 webView) {
            this$0 = webView;
        }

        /** The view's position and size in dp. */
        public JSONObject b() {
            float density = this$0.getResources().getDisplayMetrics().density;
            JSONObject position = new JSONObject();
            try {
                position.put("x", (int) (this$0.getLeft() / density));
                position.put("y", (int) (this$0.getTop() / density));
                position.put("width", (int) (this$0.getWidth() / density));
                position.put("height", (int) (this$0.getHeight() / density));
            } catch (JSONException e) {
                I.d("Error creating position", e);
            }
            return position;
        }

        /** Whether the app may read the location. */
        public boolean c() {
            return this$0.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }

        /** Ends a resize: the view leaves its offset. */
        public void d() {
            this$0.setTranslationX(0);
            this$0.setTranslationY(0);
        }

        public void e(int width, int height) {
            this$0.e("MmJsBridge.mraid.setMaxSize", width, height);
        }

        public void f(String orientation) {
            this$0.e("MmJsBridge.mraid.setCurrentAppOrientation", orientation);
        }

        public void g() {
            this$0.e("MmJsBridge.mraid.setScreenSize", this$0.w.width, this$0.w.height);
        }

        /** Once the size is known, a loading ad becomes ready. */
        public void h() {
            if (i && "loading".equals(e)) {
                i(this$0.getInitialState());
            }
        }

        public void i(String state) {
            e = state;
            this$0.e("MmJsBridge.mraid.setState", state);
        }

        /** The view's rectangle on the screen, in pixels. */
        public android.graphics.Rect a() {
            int[] location = new int[2];
            this$0.getLocationOnScreen(location);
            return new android.graphics.Rect(location[0], location[1], location[0] + this$0.getWidth(), location[1] + this$0.getHeight());
        }

        public void j(String message, String action) {
            I.c(action + ": " + message);
            this$0.e("MmJsBridge.mraid.throwMraidError", message, action);
        }

        /** The expanded copy of this view closed. */
        public void j() {
            i("default");
        }
    }

    /** The web view of a two-part expand; L is the bridge of the view it expanded from. */
    public static class g_2 extends b_2 {
        public final d_2 L;

        public g_2(Context context, k_2 listener, d_2 from) {
            super(context, false, listener);
            this.L = from;
        }
    }

    /** Reads the last known location off the main thread and sends it to the page. */
    public static class h_2 {
        public final Context context;
        public final d_2 bridge;

        public h_2(Context context, d_2 bridge) {
            this.context = context;
            this.bridge = bridge;
        }

        public void execute() {
            new Thread(() -> {
                Location location = null;
                try {
                    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } catch (SecurityException e) {
                    I.d("No location permission", e);
                }
                if (location != null) {
                    Location found = location;
                    new Handler(Looper.getMainLooper()).post(() -> bridge.this$0.e("MmJsBridge.mraid.setLocation",
                            found.getLatitude(), found.getLongitude(), found.getAccuracy()));
                }
            }).start();
        }
    }

    /** Reports a failed MRAID command to the page (as the bridge's j does). */
    public void l(String message, String action) {
        v.j(message, action);
    }

    /** An MRAID resize request: offset (a, b), size (c, d), and whether it may go off screen (e). */
    public static class e {
        public int a;
        public int b;
        public int c;
        public int d;
        public boolean e;
    }

    /** An MRAID expand request: size (a, b), orientation (c) and the URL of a two-part expand (d). */
    public static class c_2 {
        public int a;
        public int b;
        public String c;
        public String d;
    }

    /** Keeps a view for an expanded activity to take; a gives the view's id. */
    public static final class ViewCache {
        public final java.util.Map<String, b_2> views = new java.util.concurrent.ConcurrentHashMap<>();

        public String a(b_2 view, Long timeoutMillis) {
            String id = java.util.UUID.randomUUID().toString();
            views.put(id, view);
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> views.remove(id), timeoutMillis);
            return id;
        }
    }
}

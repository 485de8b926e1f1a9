/*
 * Runs one of 29 deferred tasks, picked by an integer type code, against a target object and a
 * payload that the chosen branch casts to concrete types. Most branches only forward the pair to a
 * static helper. Others handle ad media tasks: bitmap fetches that hand results to the UI thread,
 * MRAID-style resize and expand of an ad web view, JavaScript calls and native-ad rule events. The
 * remaining branches handle app tasks: splash start-up, database creation, deep-link routing and
 * building the entry detail page HTML. Each instance is immutable, so run() always performs the
 * same task on the same objects.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import ads.ActivityHelper;
import ads.AppExecutors;
import ads.RemoteConfig;
import ads.DateFormatter;

import com.applovin.exoplayer2.m.n_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.simulizitamutz.app.R;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.verizon.ads.Logger;
import com.verizon.ads.VideoPlayer;
import com.verizon.ads.support.VideoViewabilityRuleComponent;
import com.verizon.ads.utils.HttpUtils;
import com.verizon.ads.utils.ThreadUtils;
import com.verizon.ads.vastcontroller.VASTParser;
import com.verizon.ads.vastcontroller.VASTVideoView;
import com.yahoo.ads.b0;
import com.yahoo.ads.i0_2;
import com.yahoo.ads.k0_2;
import com.yahoo.ads.webview.MRAIDExpandedActivity;

import components.LazySet;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import model.Entry;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import feed.reader.app.SplashScreen;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.ui.activities.DeepLinkActivity;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;


import ad.util.HttpClient;
import util.MainThreadExecutor;

import inject.Provider;

import app.network.model.ItemsResponse;

import app.nativeads.NativeComponent;
import app.nativeads.VideoPlaybackRunnable;

import org.jsoup.parser.Parser;

import org.jsoup.Jsoup;

import reactive.VideoAdSession;

import org.jsoup.select.Elements;

import template.EntryPageTemplate;

import text.StringHelper;

import ad.video.tracking.VastVideoView;
import ad.video.tracking.ControlClickListener;
import ad.video.tracking.VastModel;

import app.feed.ui.EntryDetailFragment;
import ui.FragmentTask;

import vast.UrlResourceLoader;

import views.ViewUtils;

import java.net.URL;
import java.text.Bidi;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * A plain Runnable, so an instance can be posted to a Handler, an executor or runOnUiThread. The
 * type code and the two objects captured at construction are the task's whole input.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Values 0 to 28 have their own cases; any other value,
     * negative ones included, falls to the default entry-rendering branch.
     */
    public final int taskType;
    /**
     * Cast to a branch-specific type inside run(). No type check comes first, so a target that
     * does not match the type code throws ClassCastException when the task runs.
     */
    public final Object target;
    /**
     * Second argument of the task, cast per branch like target. Some branches accept null here
     * (the entry branch returns early), while others dereference it at once.
     */
    public final Object payload;

    /**
     * The arguments come in the order target, payload, type, which differs from the field order.
     * Callers pass the type code last.
     */
    public TaskRunnable(Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        Object payload = this.payload;
        Object target = this.target;
        // Each case returns on its own, so no branch falls through into the next one.
        switch (type) {
            case 0:
                // Type 0 hands a fragment strict-mode violation to the listener held by the
                // policy.
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) target;
                Violation violation = (Violation) payload;
                policy.getListener$fragment_release().onViolation(violation); // the Kotlin-internal listener getter
                return;
            case 1:
                // Types 1 to 5 only cast their pair and pass it to static methods of the target's
                // class; nothing is added here.
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) target, (com.applovin.exoplayer2.c.e) payload);
                return;
            case 2:
                com.applovin.exoplayer2.b.g_2.a_2.g((com.applovin.exoplayer2.b.g_2.a_2) target, (String) payload);
                return;
            case 3:
                com.applovin.exoplayer2.b.g_2.a_2.j((com.applovin.exoplayer2.b.g_2.a_2) target, (Exception) payload);
                return;
            case 4:
                n_2.a_2.f((n_2.a_2) target, (String) payload);
                return;
            case 5:
                n_2.a_2.a((n_2.a_2) target, (Exception) payload);
                return;
            case 6:
                // Type 6 adds a provider to a LazySet. The form it takes depends on whether the
                // set's values have been resolved yet.
                LazySet lazySet = (LazySet) target;
                Provider provider = (Provider) payload;
                Object element = provider;
                // Locking on the set keeps the null check on values and the following add atomic,
                // so a provider cannot land in providers just after values has been filled.
                synchronized (lazySet) {
                    Set set;
                    // While values is still null, the unresolved provider itself is queued in
                    // providers. Once values exists, provider.get() is called right away and its
                    // result is stored instead.
                    if (lazySet.values == null) {
                        set = lazySet.providers;
                    } else {
                        set = lazySet.values;
                        element = provider.get();
                    }
                    set.add(element);
                }
                return;
            case 7:
                // Type 7 completes a TaskCompletionSource with the result of
                // firebaseMessaging.a(). Any exception from that call is stored as the task's
                // failure instead, so waiters are released either way.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource source = (TaskCompletionSource) payload;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
                try {
                    source.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
            case 8:
                // Type 8 subscribes the payload subscriber to the session's source.
                VideoAdSession videoAdSession = (VideoAdSession) target;
                VideoAdSession.Subscriber subscriber = (VideoAdSession.Subscriber) payload;
                videoAdSession.source.subscribe(subscriber);
                return;
            case 9:
                // Types 9 to 11 forward their cast pair to static helpers of the SDK classes, with
                // no added logic.
                ImageAdInteractor.d((ImageAdInteractor) target, (Runnable) payload);
                return;
            case 10:
                NativeAdRepository.i((NativeAdRepository) target, (String) payload);
                return;
            case 11:
                NativeAdRepository.n((ImageView) target, (Bitmap) payload);
                return;
            case 12:
                // Type 12 handles a URL that could not be used. It marks the loader as no longer
                // in progress and logs the URL under the VAST log domain.
                UrlResourceLoader urlLoader = (UrlResourceLoader) target;
                String invalidUrl = (String) payload;
                // The flag is cleared before logging, so the loader is already idle even if
                // logging throws.
                urlLoader.inProgress.set(Boolean.FALSE);
                urlLoader.logger.error(LogDomain.VAST, StringHelper.concat("Seems to be an invalid URL: ", invalidUrl));
                return;
            case 13:
                // Types 13 and 14 forward their pair to static helpers without added logic.
                VastElementView.g((VastElementView) target, (String) payload);
                return;
            case 14:
                VideoViewabilityRuleComponent.j((VideoViewabilityRuleComponent) target, (VideoPlayer) payload);
                return;
            case 15:
                // Type 15 performs a blocking GET for a bitmap on the calling thread. The listener
                // receives the response whatever its status code, so it must check the code
                // itself.
                String imageUrl = (String) target;
                ((HttpUtils.HttpRequestListener) payload).onResponse(HttpUtils.getBitmapFromGetRequest(imageUrl));
                return;
            case 16:
                // Type 16 downloads the companion background image from its static resource URI.
                // It hands the response to the UI thread only on HTTP 200; any other code ends the
                // task silently.
                VASTParser.Background background = (VASTParser.Background) target;
                ImageView imageView = (ImageView) payload;
                Logger logger = VASTVideoView.P;
                HttpUtils.Response bitmapFromGetRequest = HttpUtils.getBitmapFromGetRequest(background.staticResource.uri);
                if (bitmapFromGetRequest.code == 200) {
                    ThreadUtils.postOnUiThread(new DispatchRunnable(imageView, bitmapFromGetRequest, 18));
                    return;
                }
                return;
            case 17:
                // Type 17 mirrors type 16 for the other video view, using HttpClient and
                // MainThreadExecutor. A non-200 status again drops the image without notice.
                VastModel.Background companionBackground = (VastModel.Background) target;
                ImageView companionView = (ImageView) payload;
                b0 companionLogger = VastVideoView.logger;
                HttpClient.HttpResponse companionResponse = HttpClient.get(companionBackground.staticResource.uri);
                if (companionResponse.statusCode == 200) {
                    MainThreadExecutor.post(new TargetValueRunnable(companionView, companionResponse, 21));
                    return;
                }
                return;
            case 18:
                // Type 18 builds the companion image view and attaches it to the video view's
                // background frame. It touches views, so it belongs on the thread that owns the
                // view hierarchy, which is where types 16 and 17 post their results.
                VastVideoView videoView = (VastVideoView) target;
                HttpClient.HttpResponse httpResponse = (HttpClient.HttpResponse) payload;
                b0 videoLogger = VastVideoView.logger;
                ImageView companionImage = new ImageView(videoView.getContext());
                companionImage.setImageBitmap(httpResponse.bitmap);
                companionImage.setOnClickListener(new ControlClickListener(videoView, 1));
                // The fixed tag lets other code find this image view inside the frame by tag.
                companionImage.setTag("mmVastVideoView_companionImageView");
                // Both -1 values are MATCH_PARENT, so the image fills the background frame.
                FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams(-1, -1);
                // The frame colour comes from the ad content's background colour, parsed by the
                // view, and is set before the image is added.
                videoView.backgroundFrame.setBackgroundColor(videoView.parseColor(videoView.adContent.backgroundImage.backgroundColor));
                videoView.backgroundFrame.addView(companionImage, fillParams);
                return;
            case 19:
                // Type 19 passes the new state string and the JSON built by b() to the bridge
                // owner's e method under the name MmJsBridge.mraid.setState.
                com.yahoo.ads.webview.b_2.d_2 stateBridge = (com.yahoo.ads.webview.b_2.d_2) target;
                String state = (String) payload;
                JSONObject stateJson = stateBridge.b();
                stateBridge.this$0.e("MmJsBridge.mraid.setState", state, stateJson);
                return;
            case 20:
                // Type 20 resizes the ad web view into its own window, using the offsets and size
                // in the resize properties.
                com.yahoo.ads.webview.b_2.d_2 resizeBridge = (com.yahoo.ads.webview.b_2.d_2) target;
                com.yahoo.ads.webview.b_2.e resizeProperties = (com.yahoo.ads.webview.b_2.e) payload;
                // Resizing is refused in the expanded, hidden and loading states. Every other
                // state, including resized, may resize again.
                if (!TextUtils.equals(resizeBridge.e, "expanded") && !TextUtils.equals(resizeBridge.e, "hidden") && !TextUtils.equals(resizeBridge.e, "loading")) {
                    // If no window manager is available, the code skips to the Unable to resize
                    // error below.
                    WindowManager windowManager = (WindowManager) resizeBridge.this$0.getContext().getSystemService("window");
                    Rect allowedRect = null;
                    if (windowManager != null) {
                        Rect screenRect = new Rect();
                        windowManager.getDefaultDisplay().getRectSize(screenRect);
                        com.yahoo.ads.webview.b_2 webView = resizeBridge.this$0;
                        // Only the first resize records the web view's original parent, layout
                        // params, default rectangle and translation. Later resizes reuse these, so
                        // the saved values stay those from before any resize.
                        if (webView.E == null) {
                            ViewParent parent = webView.getParent();
                            // Without a ViewGroup parent the original placement could not be
                            // saved, so the resize is rejected before anything is changed.
                            if (!(parent instanceof ViewGroup)) {
                                com.yahoo.ads.webview.b_2.I.c("WebView parent is not a ViewGroup. Resize cannot proceed.");
                                resizeBridge.j("Unable to resize", "resize");
                                return;
                            }
                            resizeBridge.this$0.E = (ViewGroup) parent;
                            resizeBridge.this$0.F = resizeBridge.this$0.getLayoutParams();
                            resizeBridge.this$0.G = resizeBridge.a();
                            resizeBridge.this$0.H = new PointF();
                            webView.H.x = webView.getTranslationX();
                            webView.H.y = webView.getTranslationY();
                        }
                        Rect defaultRect = resizeBridge.this$0.G;
                        // The target rectangle is the saved default rectangle shifted by offsets a
                        // and b, with width c and height d. For example, a default left and top of
                        // 0,100 with offsets 20,30 and size 300x250 gives a rectangle from 20,130
                        // to 320,380.
                        int left = defaultRect.left + resizeProperties.a;
                        int top = defaultRect.top + resizeProperties.b;
                        Rect targetRect = new Rect(left, top, resizeProperties.c + left, resizeProperties.d + top);
                        // When the e flag is false, which the later log message calls allow
                        // offscreen, a rectangle that sticks out is first moved back onto the
                        // screen.
                        if (!resizeProperties.e && !screenRect.contains(targetRect)) {
                            // Shift horizontally back on screen only when the ad still fits
                            int targetRight = targetRect.right;
                            int screenRight = screenRect.right;
                            int targetLeft = targetRect.left;
                            // A rectangle that overruns an edge is shifted back by the overrun,
                            // keeping its width. For example, on a screen 0 to 1080 wide, left 900
                            // and right 1200 overrun by 120 and become 780 to 1080. If the shift
                            // would push the left edge below the screen's left, the rectangle is
                            // left unchanged.
                            if (targetRight > screenRight) {
                                int shiftedLeft = targetLeft - (targetRight - screenRight);
                                if (shiftedLeft >= screenRect.left) {
                                    targetRect.left = shiftedLeft;
                                    targetRect.right = screenRight;
                                }
                            } else {
                                int screenLeft = screenRect.left;
                                // For a left overrun the whole width is moved right so that the
                                // left edge meets the screen's left, but only if the right edge
                                // then still fits.
                                if (targetLeft < screenLeft) {
                                    int shiftedRight = screenLeft - targetLeft + targetRight;
                                    if (shiftedRight <= screenRight) {
                                        targetRect.right = shiftedRight;
                                        targetRect.left = screenLeft;
                                    }
                                }
                            }
                            // Same for the vertical direction
                            int targetBottom = targetRect.bottom;
                            int screenBottom = screenRect.bottom;
                            int targetTop = targetRect.top;
                            // The vertical pass works like the horizontal one. A bottom overrun
                            // shifts the rectangle up, and a top overrun shifts it down, each only
                            // when the other edge stays on screen.
                            if (targetBottom > screenBottom) {
                                int shiftedTop = targetTop - (targetBottom - screenBottom);
                                if (shiftedTop >= screenRect.top) {
                                    targetRect.top = shiftedTop;
                                    targetRect.bottom = screenBottom;
                                }
                            } else {
                                int screenTop = screenRect.top;
                                if (targetTop < screenTop) {
                                    int shiftedBottom = screenTop - targetTop + targetBottom;
                                    if (shiftedBottom <= screenBottom) {
                                        targetRect.bottom = shiftedBottom;
                                        targetRect.top = screenTop;
                                    }
                                }
                            }
                            // A rectangle wider or taller than the screen cannot be fixed by
                            // shifting, so it fails this check and the resize is refused.
                            if (!screenRect.contains(targetRect)) {
                                com.yahoo.ads.webview.b_2.I.c("Resize dimensions will place ad offscreen and allow offscreen is not permitted.");
                                resizeBridge.this$0.l("Unable to resize", "resize");
                                return;
                            }
                        }
                        // The close region's size comes from dimension resources and is truncated
                        // to whole pixels.
                        int closeWidth = (int) resizeBridge.this$0.getResources().getDimension(R.dimen.close_region_width);
                        int closeHeight = (int) resizeBridge.this$0.getResources().getDimension(R.dimen.close_region_height);
                        // This runs even when offscreen placement is allowed. The top-right close
                        // region must be on screen: right edge inside, top inside, top plus close
                        // height above the bottom, and right minus close width right of the
                        // screen's left. For example, with a 50 px close height on a 1920 px tall
                        // screen, a top of 1900 fails.
                        if (targetRect.right <= screenRect.right && targetRect.top >= screenRect.top && targetRect.top + closeHeight <= screenRect.bottom && targetRect.right - closeWidth >= screenRect.left) {
                            allowedRect = targetRect;
                        }
                        if (allowedRect == null) {
                            com.yahoo.ads.webview.b_2.I.c("Resize dimensions will clip the close region which is not permitted.");
                            resizeBridge.this$0.l("Unable to resize", "resize");
                            return;
                        }
                        // The window size is taken from the allowed rectangle and its position is
                        // set through x and y below.
                        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(allowedRect.right - allowedRect.left, allowedRect.bottom - allowedRect.top, 1000, 544, -3);
                        // Gravity 51 combines TOP and LEFT, so x and y are measured from the
                        // screen's top-left corner.
                        windowParams.gravity = 51;
                        windowParams.x = allowedRect.left;
                        windowParams.y = allowedRect.top;
                        // Translation is cleared because the window's x and y now give the
                        // position. A leftover translation would offset the ad a second time.
                        resizeBridge.this$0.setTranslationX(0.0f);
                        resizeBridge.this$0.setTranslationY(0.0f);
                        // A view that is already resized lives in a FrameLayout window of its own,
                        // which only needs new layout params. Otherwise the web view is detached
                        // from its parent, wrapped in a new FrameLayout and added to the window
                        // manager.
                        if (TextUtils.equals(resizeBridge.e, "resized")) {
                            windowManager.updateViewLayout((FrameLayout) resizeBridge.this$0.getParent(), windowParams);
                        } else {
                            ViewUtils.removeFromParent(resizeBridge.this$0);
                            FrameLayout frameLayout = new FrameLayout(resizeBridge.this$0.getContext());
                            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
                            frameLayout.addView(resizeBridge.this$0, frameParams);
                            windowManager.addView(frameLayout, windowParams);
                        }
                        // After the window is in place, view x is made visible, v is given the
                        // resized state and the web view listener is told about the resize.
                        resizeBridge.this$0.x.setVisibility(View.VISIBLE);
                        resizeBridge.this$0.v.i("resized");
                        resizeBridge.this$0.getWebViewListener().resize();
                        return;
                    }
                    resizeBridge.j("Unable to resize", "resize");
                    return;
                }
                // For example, a call in the hidden state reports Cannot resize in current
                // state<hidden>.
                resizeBridge.j(String.format("Cannot resize in current state<%s>", resizeBridge.e), "resize");
                return;
            case 21:
                // Type 21 opens MRAIDExpandedActivity to show the ad expanded. It uses the same
                // state guard as resize: expanded, hidden and loading are refused.
                com.yahoo.ads.webview.b_2.d_2 expandBridge = (com.yahoo.ads.webview.b_2.d_2) target;
                com.yahoo.ads.webview.b_2.c_2 expandProperties = (com.yahoo.ads.webview.b_2.c_2) payload;
                if (!TextUtils.equals(expandBridge.e, "expanded") && !TextUtils.equals(expandBridge.e, "hidden") && !TextUtils.equals(expandBridge.e, "loading")) {
                    Context expandContext = expandBridge.this$0.getContext();
                    Intent intent = new Intent(expandContext, MRAIDExpandedActivity.class);
                    // The web view is passed by the id that J.a returns for it, called with the
                    // value 5000, rather than being put in the intent.
                    intent.putExtra("webview_cached_id", com.yahoo.ads.webview.b_2.J.a(expandBridge.this$0, Long.valueOf(5000L)));
                    intent.putExtra("expand_width", expandProperties.a);
                    intent.putExtra("expand_height", expandProperties.b);
                    intent.putExtra("orientation", expandProperties.c);
                    intent.putExtra("immersive", expandBridge.this$0.y);
                    // With a non-empty URL in the properties, the activity is started with that
                    // URL and the current web view is not moved.
                    if (!TextUtils.isEmpty(expandProperties.d)) {
                        intent.putExtra("url", expandProperties.d);
                        expandContext.startActivity(intent);
                        return;
                    } else if (TextUtils.equals(expandBridge.e, "resized")) {
                        expandBridge.d();
                        ViewUtils.removeFromParent(expandBridge.this$0);
                        expandBridge.this$0.setTranslationX(0.0f);
                        expandBridge.this$0.setTranslationY(0.0f);
                        expandBridge.this$0.getContext().startActivity(intent);
                        return;
                    } else {
                        // From other states the current parent and layout params are saved in E
                        // and F before detaching. The view must sit in a ViewGroup, otherwise the
                        // expand is reported as failed.
                        ViewParent expandParent = expandBridge.this$0.getParent();
                        if (!(expandParent instanceof ViewGroup)) {
                            com.yahoo.ads.webview.b_2.I.c("WebView parent is not a ViewGroup. Expansion cannot proceed.");
                            expandBridge.j("Unable to expand", "expand");
                            return;
                        }
                        expandBridge.this$0.E = (ViewGroup) expandParent;
                        expandBridge.this$0.F = expandBridge.this$0.getLayoutParams();
                        ViewUtils.removeFromParent(expandBridge.this$0);
                        expandBridge.this$0.getContext().startActivity(intent);
                        return;
                    }
                }
                expandBridge.j(String.format("Cannot expand in current state<%s>", expandBridge.e), "expand");
                return;
            case 22:
                // Type 22 runs a script in the web view. The script is logged first when level 3
                // logging is enabled.
                WebView jsWebView = (com.yahoo.ads.webview.c_2) target;
                String script = (String) payload;
                b0 jsLogger = com.yahoo.ads.webview.c_2.m;
                if (b0.h(3)) {
                    com.yahoo.ads.webview.c_2.m.a("Calling js: " + script);
                }
                // The null callback means the script's return value is discarded.
                jsWebView.evaluateJavascript(script, null);
                return;
            case 23:
                // Type 23 fires a native-ad rule event. The context and component are held by weak
                // references and may already be gone.
                NativeComponent.RuleEventListener ruleListener = (NativeComponent.RuleEventListener) target;
                i0_2 ruleEvent = (i0_2) payload;
                Context eventContext = ruleListener.contextRef.get();
                NativeComponent component = ruleListener.componentRef.get();
                // A missing context, component, event or event id ends the task silently, with no
                // log entry.
                if (component != null && eventContext != null && ruleEvent != null) {
                    String eventId = ruleEvent.getEventId();
                    if (eventId != null) {
                        HashMap<String, Object> eventArgs = new HashMap<>();
                        Map<String, String> macros = component.getMacros(ruleEvent.getEventArgs());
                        // The macros key is added only when getMacros returns a non-empty map.
                        // Otherwise fireEvent receives an empty argument map.
                        if (macros != null && !macros.isEmpty()) {
                            eventArgs.put("macros", macros);
                        }
                        if (b0.h(3)) {
                            NativeComponent.LOGGER.a(String.format("Firing rule event '%s' with args %s", eventId, eventArgs));
                        }
                        component.fireEvent(eventContext, eventId, eventArgs);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                // Type 24 stores the duration read from the payload before posting a type-6
                // VideoPlaybackRunnable. The posted task therefore sees the new duration.
                app.nativeads.VideoAdSession videoComponent = (app.nativeads.VideoAdSession) target;
                k0_2 durationSource = (k0_2) payload;
                b0 durationLogger = app.nativeads.VideoAdSession.logger;
                videoComponent.duration = durationSource.getDuration();
                videoComponent.post(new VideoPlaybackRunnable(videoComponent, 6));
                return;
            case 25:
                // Type 25 reports a tap using the tapped view's context and no event arguments.
                NativeComponent tapComponent = (app.nativeads.VideoAdSession) target;
                View tappedView = (View) payload;
                b0 tapLogger = app.nativeads.VideoAdSession.logger;
                tapComponent.fireEvent(tappedView.getContext(), "tap", null);
                return;
            case 26:
                // Type 26 runs the splash init work, then hands a type-23 TargetRunnable to the
                // activity's UI thread.
                SplashScreen.InitTask initTask = (SplashScreen.InitTask) target;
                Activity splashActivity = (SplashScreen) payload;
                try {
                    initTask.initialize();
                    // A finishing activity gets no UI step.
                    if (!splashActivity.isFinishing()) {
                        splashActivity.runOnUiThread(new TargetRunnable(initTask, 23));
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 27:
                // Type 27 creates the app database and registers it. If creation throws, the
                // exception is dropped and setInstance is not called.
                Context appContext = (Context) target;
                AppExecutors appExecutors = (AppExecutors) payload;
                try {
                    AppDatabase.setInstance(appContext, AppDatabase.createDatabase(appContext, appExecutors));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 28:
                // Type 28 routes a deep link once the linked entry has been looked up. The
                // activity is held weakly, and a missing or finishing activity stops the task
                // before any UI change.
                DeepLinkActivity.LinkResolver linkResolver = (DeepLinkActivity.LinkResolver) target;
                Bundle entryBundle = (Bundle) payload;
                DeepLinkActivity deepLinkActivity = linkResolver.activityRef.get();
                if (deepLinkActivity == null || deepLinkActivity.isFinishing()) {
                    return;
                }
                View progressView = deepLinkActivity.progressBar;
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                try {
                    // The link is tried in order: a non-empty entry bundle opens the entry detail
                    // screen, a YouTube URL opens the video player, and other URLs open in the
                    // in-app browser if remote config enables it, or else the external browser.
                    if (entryBundle != null && !entryBundle.isEmpty()) {
                        Intent detailIntent = new Intent();
                        detailIntent.putExtra("i_bundle", entryBundle);
                        detailIntent.putExtra("is_go_home", true);
                        detailIntent.putExtra("is_single_layout", true);
                        detailIntent.setClass(deepLinkActivity, EntryDetailActivity.class);
                        // The deep-link activity finishes only on the entry path. The other paths
                        // leave it open.
                        deepLinkActivity.startActivity(detailIntent);
                        deepLinkActivity.finish();
                    } else if (ActivityHelper.isYoutubeUrl(linkResolver.url)) {
                        String link = linkResolver.url;
                        String videoId = "";
                        try {
                            // Flag 2 is CASE_INSENSITIVE. Group 7 captures the text after a marker
                            // such as youtu.be/, embed/ or watch?v= up to the next #, & or ?.
                            Matcher matcher = Pattern.compile("^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*", 2).matcher(link);
                            if (matcher.matches()) {
                                String group = matcher.group(7);
                                // A group of exactly 11 characters after trimming is taken as the
                                // id. Any other match falls back to ActivityHelper.extractVideoId.
                                // For example, a youtu.be/ link followed by an 11-character code
                                // uses that code directly.
                                if (group == null || group.trim().length() != 11) {
                                    videoId = ActivityHelper.extractVideoId(link);
                                } else {
                                    videoId = group.trim();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // If the pattern does not match or throws, videoId stays empty and the
                        // player is still opened with it.
                        Bundle videoBundle = new Bundle();
                        videoBundle.putString("videoId", videoId);
                        ActivityHelper.openVideoPlayer(deepLinkActivity, videoBundle);
                    } else if (RemoteConfig.isUseCustomWebview()) {
                        Bundle browserBundle = new Bundle();
                        browserBundle.putString("b_url", linkResolver.url);
                        ActivityHelper.openInAppBrowser(deepLinkActivity, browserBundle);
                    } else {
                        ActivityHelper.openInExternalBrowser(deepLinkActivity, linkResolver.url);
                    }
                    return;
                } catch (Exception ignored) {
                    // Any exception during routing is passed to the activity's handleError.
                    deepLinkActivity.handleError(deepLinkActivity);
                    return;
                }
            default:
                // Any unlisted type code builds the entry detail page from a loaded Entry and
                // loads it into the fragment's web view. A null entry, or a fragment that is
                // detached or being removed, ends the task without changes.
                EntryDetailFragment.EntryFetcher entryFetcher = (EntryDetailFragment.EntryFetcher) target;
                Entry entry = (Entry) payload;
                if (entry != null) {
                    try {
                        EntryDetailFragment entryDetailFragment = entryFetcher.fragmentRef.get();
                        if (entryDetailFragment != null && entryDetailFragment.isAdded() && !entryDetailFragment.isRemoving()) {
                            Context fragmentContext = entryDetailFragment.requireContext();
                            String title = entry.title;
                            // feedLink is given the entry title and serves as the page heading
                            // passed to buildHtml and the RTL check.
                            entryDetailFragment.feedLink = title;
                            try {
                                // An empty title is replaced by the platform untitled string with
                                // its angle brackets removed, so no markup-like brackets reach the
                                // heading.
                                if (TextUtils.isEmpty(title)) {
                                    entryDetailFragment.feedLink = fragmentContext.getString(android.R.string.untitled);
                                    entryDetailFragment.feedLink = entryDetailFragment.feedLink.replace("<", "");
                                    entryDetailFragment.feedLink = entryDetailFragment.feedLink.replace(">", "");
                                }
                            } catch (Exception ignored) {
                            }
                            entryDetailFragment.entryTitle = entry.title;
                            entryDetailFragment.entryUrl = entry.url;
                            entryDetailFragment.postId = entry.postId;
                            // The author field here receives the entry's thumbnail URL. Later it
                            // is used to strip the matching image from single-layout pages.
                            entryDetailFragment.author = entry.thumbUrl;
                            String content = entry.content;
                            String feedTitle = entry.feedTitle;
                            String author = entry.author;
                            String dateText = entry.date;
                            long publishedAt = entry.dateMillis;
                            // The visit-website link is shown only when both the remote flag is on
                            // and the entry's own isVisitWebsite value is exactly 1.
                            boolean showVisitWebsite = FirebaseRemoteConfig.getInstance().getBoolean("is_visit_website") && entry.isVisitWebsite == 1;
                            entryDetailFragment.bookmarkState = entry.isBookmarked;
                            // Invalidating the options menu lets it rebuild from the new bookmark
                            // state.
                            entryDetailFragment.requireActivity().invalidateOptionsMenu();
                            String pageBaseUrl = null;
                            try {
                                URL url = new URL(entryDetailFragment.entryUrl);
                                // Only the protocol and host are kept, so path, query and port are
                                // dropped. A malformed URL leaves pageBaseUrl null.
                                pageBaseUrl = url.getProtocol() + "://" + url.getHost();
                                entryDetailFragment.baseUrl = pageBaseUrl;
                            } catch (Exception ignored) {
                            }
                            try {
                                // A nonzero timestamp becomes a relative time with one-second
                                // resolution. 524288 is FORMAT_ABBREV_RELATIVE, which gives
                                // abbreviated units. A zero timestamp formats the raw date string
                                // instead, and an empty result keeps the original text.
                                if (publishedAt != 0) {
                                    CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(publishedAt, System.currentTimeMillis(), 1000L, 524288);
                                    if (!TextUtils.isEmpty(relativeTimeSpanString)) {
                                        dateText = relativeTimeSpanString.toString();
                                    }
                                } else {
                                    String formattedDate = DateFormatter.format(dateText);
                                    if (!TextUtils.isEmpty(formattedDate)) {
                                        dateText = formattedDate;
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            String feedTitleSpan;
                            if (TextUtils.isEmpty(feedTitle)) {
                                feedTitleSpan = "";
                            } else {
                                // Feed title, author and date are HTML-escaped before being
                                // wrapped in spans, so the text cannot inject markup into the
                                // page.
                                feedTitleSpan = "<span id=\"feedTitle\">" + TextUtils.htmlEncode(feedTitle) + "</span>";
                            }
                            // The feed title shows only when remote config allows it and the entry
                            // has one.
                            boolean showFeedTitle = RemoteConfig.isShowFeedTitle() && !TextUtils.isEmpty(feedTitleSpan);
                            String authorSpan;
                            if (TextUtils.isEmpty(author)) {
                                authorSpan = "";
                            } else {
                                authorSpan = "<span id=\"entryAuthor\">" + TextUtils.htmlEncode(author) + "</span>";
                            }
                            String dateSpan;
                            if (TextUtils.isEmpty(dateText)) {
                                dateSpan = "";
                            } else {
                                dateSpan = "<span id=\"entryDate\">" + TextUtils.htmlEncode(dateText) + "</span>";
                            }
                            String metaLine;
                            // With the feed title shown, the meta line reads feed / author / date,
                            // or feed / date when there is no author. Without it, only the date
                            // appears and the author is left out entirely.
                            if (showFeedTitle) {
                                if (!TextUtils.isEmpty(authorSpan)) {
                                    metaLine = String.format("%s%s%s%s%s", feedTitleSpan, "<span> / </span>", authorSpan, "<span> / </span>", dateSpan);
                                } else {
                                    metaLine = String.format("%s%s%s", feedTitleSpan, "<span> / </span>", dateSpan);
                                }
                            } else {
                                metaLine = String.format("%s", dateSpan);
                            }
                            EntryDetailFragment.applyCustomCss(entryDetailFragment);
                            // The RTL test runs over the plain text of the content plus the
                            // heading. -2 is DIRECTION_DEFAULT_LEFT_TO_RIGHT, so text with no
                            // strong direction counts as left-to-right.
                            if (FirebaseRemoteConfig.getInstance().getBoolean("is_check_rtl")) {
                                try {
                                    String plainText = Jsoup.parse(content + entryDetailFragment.feedLink).body().text();
                                    Bidi bidi = new Bidi(plainText, -2);
                                    // The page switches to right-to-left when the text is wholly
                                    // right-to-left, or mixed with a right-to-left base. In that
                                    // case the CSS and the web view's layout direction (1 is RTL)
                                    // change together.
                                    if (bidi.isRightToLeft() || (bidi.isMixed() && !bidi.baseIsLeftToRight())) {
                                        EntryDetailFragment.appendCss(entryDetailFragment, "body{direction:rtl;text-align:right;unicode-bidi:normal;}");
                                        entryDetailFragment.webView.setLayoutDirection(1);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // These remote-config switches add CSS rules one at a time. Each
                            // applies to the .content_x or .bodywrap_x containers of the page
                            // template.
                            if (FirebaseRemoteConfig.getInstance().getBoolean("is_content_img_shadowed")) {
                                EntryDetailFragment.appendCss(entryDetailFragment, ".content_x img{border-radius:3px !important;}");
                                EntryDetailFragment.appendCss(entryDetailFragment, ".content_x img{box-shadow: 0 1px 3px rgba(0, 0, 0, 0.12), 0 1px 2px rgba(0, 0, 0, 0.24) !important;}");
                            }
                            if (FirebaseRemoteConfig.getInstance().getBoolean("is_content_centered")) {
                                EntryDetailFragment.appendCss(entryDetailFragment, ".content_x{text-align:center !important;}");
                            }
                            if (!showVisitWebsite) {
                                EntryDetailFragment.appendCss(entryDetailFragment, ".bodywrap_x #visitWeb{display:none !important;}");
                            }
                            String visitWebsiteLabel = fragmentContext.getString(R.string.browse_visit_website);
                            // The heading, meta line, entry URL, content, custom CSS and the
                            // localized visit-website label are merged into one HTML string, which
                            // is then parsed so elements can be removed before loading.
                            String html = EntryPageTemplate.buildHtml(entryDetailFragment.feedLink, metaLine, entryDetailFragment.entryUrl, content, entryDetailFragment.customCss, visitWebsiteLabel);
                            Document document = Parser.htmlParser().parseInput(html, "");
                            try {
                                // On single-layout pages, images whose src contains the thumbnail
                                // URL are removed, because the src is matched against the value
                                // stored in author.
                                if (entryDetailFragment.isSingleLayout && !TextUtils.isEmpty(entryDetailFragment.author)) {
                                    document.body().select("img[src*=" + entryDetailFragment.author + "]").remove();
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                // Remote config can list CSS selectors whose matches are removed
                                // from the body. Each of these removal passes sits in its own try,
                                // so a bad selector or bad JSON ends only that pass.
                                String removeQueryJson = FirebaseRemoteConfig.getInstance().getString("element_remove_css_query_json");
                                if (!TextUtils.isEmpty(removeQueryJson)) {
                                    ItemsResponse removeQueries = new Gson().fromJson(removeQueryJson, ItemsResponse.class);
                                    if (removeQueries != null) {
                                        List<String> queryList = removeQueries.items;
                                        if (queryList != null && !queryList.isEmpty()) {
                                            for (String query : removeQueries.items) {
                                                if (!TextUtils.isEmpty(query)) {
                                                    document.body().select(query.trim()).remove();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                String excludedImagesJson = RemoteConfig.getImageSrcContainsJson();
                                if (!TextUtils.isEmpty(excludedImagesJson)) {
                                    ItemsResponse excludedImages = new Gson().fromJson(excludedImagesJson, ItemsResponse.class);
                                    if (excludedImages != null) {
                                        List<String> excludedList = excludedImages.items;
                                        if (excludedList != null && !excludedList.isEmpty()) {
                                            for (String excluded : excludedImages.items) {
                                                if (!excluded.equalsIgnoreCase("file:///")) {
                                                    document.body().select("img[src*=" + excluded + "]").remove();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                String endsWithJson = FirebaseRemoteConfig.getInstance().getString("image_src_ends_with_json");
                                if (!TextUtils.isEmpty(endsWithJson)) {
                                    ItemsResponse endsWithItems = new Gson().fromJson(endsWithJson, ItemsResponse.class);
                                    if (endsWithItems != null) {
                                        List<String> suffixList = endsWithItems.items;
                                        if (suffixList != null && !suffixList.isEmpty()) {
                                            for (String suffix : endsWithItems.items) {
                                                // Images whose src ends with any listed suffix are
                                                // removed.
                                                document.body().select("img[src$=" + suffix + "]").remove();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            try {
                                if (pageBaseUrl != null && !TextUtils.isEmpty(pageBaseUrl)) {
                                    String hostPart;
                                    if (pageBaseUrl.startsWith("https://")) {
                                        hostPart = pageBaseUrl.substring(8);
                                    } else if (!pageBaseUrl.startsWith("http://")) {
                                        hostPart = pageBaseUrl;
                                    } else {
                                        hostPart = pageBaseUrl.substring(7);
                                    }
                                    // Unwrap images that only link back to the site itself
                                    Elements linkedImages = document.body().select("a[href*=" + hostPart + "] > img");
                                    if (!linkedImages.isEmpty()) {
                                        Iterator linkIterator = linkedImages.iterator();
                                        while (linkIterator.hasNext()) {
                                            Node imageNode = (Element) linkIterator.next();
                                            String src = imageNode.attr("src");
                                            if (!src.startsWith("file:///")) {
                                                Element linkElement = (Element) imageNode.parentNode();
                                                linkElement.before("<img src=\"" + src + "\" alt=\"\">");
                                                ((Element) imageNode.parentNode()).remove();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                            // In the dark theme, embedded tweet blockquotes are marked data-theme
                            // dark.
                            if (ActivityHelper.isDarkTheme(fragmentContext)) {
                                Iterator<Element> twitterIterator = document.body().select("blockquote[class*=\"twitter\"]").iterator();
                                while (twitterIterator.hasNext()) {
                                    twitterIterator.next().attr("data-theme", "dark");
                                }
                            }
                            try {
                                Elements configElements = document.select(RemoteConfig.getStreamDataCssQuery());
                                if (!configElements.isEmpty()) {
                                    // Only the first element matching the remote stream-data
                                    // selector is kept, as its inner HTML.
                                    entryDetailFragment.configJson = configElements.get(0).html();
                                }
                            } catch (Exception ignored) {
                            }
                            String pageHtml = document.outerHtml();
                            // The base URL lets relative links and images in the content resolve
                            // against the entry's site. It is null when the entry URL could not be
                            // parsed.
                            entryDetailFragment.webView.loadDataWithBaseURL(pageBaseUrl, pageHtml, "text/html", "UTF-8", null);
                            // The fragment is checked again before scheduling the footer task,
                            // since it may have been detached while the page was being built.
                            if (!entryDetailFragment.isAdded() || entryDetailFragment.isRemoving()) {
                                return;
                            }
                            Handler handler = new Handler(Looper.getMainLooper());
                            FragmentTask footerTask = new FragmentTask(entryDetailFragment, 1);
                            long footerDelay = FirebaseRemoteConfig.getInstance().getLong("app_footer_delay_millis");
                            // A negative remote delay is clamped to zero. For example, -500 posts
                            // the footer task immediately.
                            if (footerDelay < 0) {
                                footerDelay = 0;
                            }
                            handler.postDelayed(footerTask, footerDelay);
                            return;
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
        }
    }
}

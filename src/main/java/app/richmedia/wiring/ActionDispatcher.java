/*
 * Maps each integer code to one fixed action applied to the object passed to accept(), so one
 * Consumer type serves as many small callbacks. The thirty shared instances below are built once
 * when the class loads and hold nothing but their code. accept() casts its argument to the type
 * its code expects, so passing the wrong kind of object for a code throws ClassCastException.
 * Codes 0 to 28 have their own case, and every other code, including 29, reaches the default
 * branch.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTracker;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;
import com.smaato.sdk.video.vast.player.VastVideoPlayer;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.video.vast.player.b_2;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;

public final class ActionDispatcher implements Consumer {

    /**
     * Each constant passes its code to the constructor, and only that code decides what accept()
     * does, so renumbering a constant changes its behaviour while renaming it does not.
     */
    public static final ActionDispatcher AD_CLOSED = new ActionDispatcher(0);
    public static final ActionDispatcher RUN_RUNNABLE = new ActionDispatcher(1);
    public static final ActionDispatcher REQUEST_TRACKING = new ActionDispatcher(2);
    public static final ActionDispatcher IMPRESSION_TRIGGERED = new ActionDispatcher(3);
    public static final ActionDispatcher REGISTER_DI_RICHMEDIA = new ActionDispatcher(4);
    public static final ActionDispatcher BIND_JS_METHODS = new ActionDispatcher(5);
    public static final ActionDispatcher MRAID_INTERACTOR_CALLBACK = new ActionDispatcher(6);
    public static final ActionDispatcher VISIBILITY_PARAMS_CHECK = new ActionDispatcher(7);
    public static final ActionDispatcher MRAID_COLLAPSE = new ActionDispatcher(8);
    /**
     * Codes 7, 9 and 10 all call processVisibilityParamsCheck, so these three constants behave the
     * same way.
     */
    public static final ActionDispatcher VISIBILITY_PARAMS_RECHECK = new ActionDispatcher(9);
    public static final ActionDispatcher VISIBILITY_PARAMS_RECHECK_ALT = new ActionDispatcher(10);
    public static final ActionDispatcher MRAID_HIDE = new ActionDispatcher(11);
    public static final ActionDispatcher WHATEVER_CONSUMER = new ActionDispatcher(12);
    public static final ActionDispatcher CLOSE_CLICK = new ActionDispatcher(13);
    public static final ActionDispatcher ORIENTATION_CHANGE = new ActionDispatcher(14);
    public static final ActionDispatcher WEBVIEW_LOADED = new ActionDispatcher(15);
    public static final ActionDispatcher JS_ALERT_VIOLATION = new ActionDispatcher(16);
    /**
     * Code 17 runs its Runnable exactly as code 1 does.
     */
    public static final ActionDispatcher RUN_RUNNABLE_ALT = new ActionDispatcher(17);
    public static final ActionDispatcher VIDEO_REGISTER_DI = new ActionDispatcher(18);
    public static final ActionDispatcher MEDIA_PARSE_ERROR = new ActionDispatcher(19);
    public static final ActionDispatcher VAST_PLAYER_REGISTER_DI = new ActionDispatcher(20);
    public static final ActionDispatcher VAST_AD_ERROR = new ActionDispatcher(21);
    public static final ActionDispatcher VAST_AD_CLICK = new ActionDispatcher(22);
    public static final ActionDispatcher VAST_MUTE = new ActionDispatcher(23);
    public static final ActionDispatcher SHOW_PROGRESS_INDICATOR = new ActionDispatcher(24);
    public static final ActionDispatcher VIDEO_IMPRESSION = new ActionDispatcher(25);
    public static final ActionDispatcher VIDEO_END = new ActionDispatcher(26);
    public static final ActionDispatcher RELEASE_PLAYER = new ActionDispatcher(27);
    public static final ActionDispatcher MACROS_REGISTER_DI = new ActionDispatcher(28);
    /**
     * Code 29 has no case of its own and is handled by the default branch, which casts the
     * receiver to VideoPlayerView.
     */
    public static final ActionDispatcher VAST_VIEW_CLOSE = new ActionDispatcher(29);

    // Selects which action accept() performs on its argument
    public final int code;

    /**
     * Any int is accepted, and codes outside 0 to 28 all behave as code 29 does.
     */
    public ActionDispatcher(int code) {
        this.code = code;
    }

    @Override
    public final void accept(Object receiver) {
        // Each case returns right after its action, so no case falls through into the next one.
        switch (code) {
            case 0: ((BannerAdPresenter.Listener)receiver).onAdClosed(); return;
            case 1: ((Runnable)receiver).run(); return;
            case 2: ((RichMediaVisibilityTracker)receiver).requestStartTracking(); return;
            case 3: ((RichMediaAdInteractor.Callback)receiver).onImpressionTriggered(); return;
            // Codes 4, 18, 20 and 28 take a DiRegistry and pass it to a static method on the named
            // class.
            case 4: RichMediaLightModuleInterface.f((DiRegistry)receiver); return;
            case 5: MraidJsMethods.l((BiConsumer)receiver); return;
            case 6: MraidInteractor.o((MraidInteractor.Callback) receiver); return;
            case 7: ((MraidInteractor.Callback) receiver).processVisibilityParamsCheck(); return;
            case 8: ((MraidInteractor.Callback) receiver).processCollapse(); return;
            case 9: ((MraidInteractor.Callback) receiver).processVisibilityParamsCheck(); return;
            case 10: ((MraidInteractor.Callback) receiver).processVisibilityParamsCheck(); return;
            case 11: ((MraidInteractor.Callback) receiver).processHide(); return;
            case 12: ((Consumer<Whatever>) receiver).accept(Whatever.INSTANCE); return;
            case 13: ((ClosableView.OnCloseClickListener)receiver).onCloseClick(); return;
            case 14: ((OrientationChangeWatcher.Listener)receiver).onOrientationChange(); return;
            case 15: ((RichMediaWebView.Callback)receiver).onWebViewLoaded(); return;
            // The violation reported is always the fixed string JS_ALERT_DIALOG with an empty
            // second argument.
            case 16: int ignored = RichMediaWebView$c.b;
                ((RichMediaWebView.Callback)receiver).onAdViolation("JS_ALERT_DIALOG", ""); return;
            case 17: ((Runnable)receiver).run(); return;
            case 18: VideoModuleInterface.B((DiRegistry)receiver); return;
            case 19: MediaFileParser.b((ParseError)receiver); return;
            case 20: DiPlayerLayer.o((DiRegistry)receiver); return;
            case 21: ((VastVideoPlayer.EventListener)receiver).onAdError(); return;
            case 22: ((VastVideoPlayer.EventListener)receiver).onAdClick(); return;
            case 23: ((VastVideoPlayer.EventListener)receiver).onMute(); return;
            case 24: ((VastVideoPlayerView)receiver).showProgressIndicator(true); return;
            case 25: ((b_2.b_3)receiver).onVideoImpression(); return;
            case 26: ((b_2.b_3)receiver).e(); return;
            case 27: {
                // The receiver must be a b_2, and these steps run in a fixed order that ends with
                // stop() and then release() on its a field.
                final b_2 player = (b_2) receiver;
                Objects.onNotNull(player.g, PlayerConsumers.RELEASE_CONSUMER);
                player.i.clear();
                player.a();
                player.a.stop();
                player.a.release();
                return;
            }
            case 28: DiMacros.o((DiRegistry)receiver); return;
            // Reached by code 29 and by any other unlisted code, so the receiver must then be a
            // VideoPlayerView.
            default: VastVideoPlayerView.c((VideoPlayerView) receiver); return;
        }
    }
}

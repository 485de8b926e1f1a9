// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID interactor. It keeps the ad's MRAID state (as the MRAID spec moves it)
// and tells its Callback what the ad's view must do.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory.State;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;

import ads.callback.CallbackDispatcher;
import app.dispatch.BindingConsumer;
import mraid.MraidStateStrings;
import mraid.StringCallbackConsumer;

public class MraidInteractor {
    public interface Callback {
        void processOpen(String url);
        void processExpand(String url);
        void processCollapse();
        void processHide();
        void processUnload();
        void processResize(Rect rect);
        void processPlayVideo(String url);
        void processUseCustomClose(boolean useCustomClose);
        void processOrientationProperties(boolean allowOrientationChange, String forceOrientation);
        void processStateChange(String state);
        void processVisibilityParamsCheck();

        default void processAudioVolumeChange(Float percentage) {
        }

        default void processViewableChange(boolean viewable) {
        }

        default void processCurrentPosition(Rect position) {
        }

        default void processPlacementType(String placementType) {
        }
    }

    public final Callback callback;
    public State state = State.DEFAULT;
    public Rect resizeRect;

    public MraidInteractor(Callback callback) {
        this.callback = callback;
    }

    private void setState(State newState) {
        state = newState;
        Objects.onNotNull(callback, new BindingConsumer(newState, 24));
    }

    public static void z(State state, Callback callback) {
        callback.processStateChange(MraidStateStrings.stateName(state));
    }

    public static void E(MraidAudioVolumeLevel volume, Callback callback) {
        callback.processAudioVolumeChange(volume.percentage);
    }

    public static void b(Boolean viewable, Callback callback) {
        callback.processViewableChange(viewable);
    }

    public static void i(Rect position, Callback callback) {
        callback.processCurrentPosition(position);
    }

    public static void a(PlacementType placementType, Callback callback) {
        callback.processPlacementType(placementType.name().toLowerCase(java.util.Locale.ROOT));
    }

    public void handleUrlOpen(String url) {
        Objects.onNotNull(callback, new CallbackDispatcher(url, 3));
    }

    public void handleExpand(String url) {
        if (state == State.DEFAULT || state == State.RESIZED) {
            setState(State.EXPANDED);
            Objects.onNotNull(callback, new StringCallbackConsumer(url, 1));
        }
    }

    public void handleResize() {
        if (resizeRect != null && (state == State.DEFAULT || state == State.RESIZED)) {
            setState(State.RESIZED);
            callback.processResize(resizeRect);
        }
    }

    public void handleClose() {
        if (state == State.EXPANDED || state == State.RESIZED) {
            setState(State.DEFAULT);
            callback.processCollapse();
        } else if (state == State.DEFAULT) {
            setState(State.HIDDEN);
            callback.processHide();
        }
    }

    public void handleUnload() {
        callback.processUnload();
    }

    public void handlePlayVideo(String url) {
        callback.processPlayVideo(url);
    }

    public void handleUseCustomClose(boolean useCustomClose) {
        callback.processUseCustomClose(useCustomClose);
    }

    public void handleOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        callback.processOrientationProperties(allowOrientationChange, forceOrientation);
    }

    public void handleResizeProperties(Rect rect) {
        resizeRect = rect;
    }

    public static void e(String url, Callback callback) {
        callback.processExpand(url);
    }

    public static void o(Callback callback) {
        callback.processUnload();
    }

    public static void p(String url, Callback callback) {
        callback.processOpen(url);
    }
}

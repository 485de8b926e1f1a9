/*
 * Feeds MRAID commands, as a name plus string parameters, through the property handlers or the
 * method dispatcher, and records which interactor callback each command reaches. The interactor's
 * state is shared across a test's commands, so the order of expand, resize and close decides
 * whether a close collapses or hides the ad. Other tests check that unknown commands and missing
 * URLs reach the error listener without calling the interactor, and which name each state has.
 */
package mraid;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory.State;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MraidBridgeTest {
    /**
     * Every callback appends one string here, so a test compares the whole ordered sequence at
     * once.
     */
    final List<String> calls = new ArrayList<>();
    final MraidInteractor interactor = new MraidInteractor(new MraidInteractor.Callback() {
        @Override public void processOpen(String url) { calls.add("open " + url); }
        @Override public void processExpand(String url) { calls.add("expand " + url); }
        @Override public void processCollapse() { calls.add("collapse"); }
        @Override public void processHide() { calls.add("hide"); }
        @Override public void processUnload() { calls.add("unload"); }
        @Override public void processResize(Rect rect) { calls.add("resize " + rect.toShortString()); }
        @Override public void processPlayVideo(String url) { calls.add("playVideo " + url); }
        @Override public void processUseCustomClose(boolean use) { calls.add("customClose " + use); }
        @Override public void processOrientationProperties(boolean allow, String force) { calls.add("orientation " + allow + " " + force); }
        @Override public void processStateChange(String state) { calls.add("state " + state); }
        @Override public void processVisibilityParamsCheck() { calls.add("visibility"); }
    });
    final MraidJsMethods methods = new MraidJsMethods(interactor);
    final MraidJsProperties properties = new MraidJsProperties(interactor);

    void js(String command, Map<String, String> params) {
        // A command with a registered property handler goes to that handler; any other command
        // goes to the method dispatcher, which reports unknown names as errors. The trailing true
        // is passed unchanged to both.
        if (properties.handlers.containsKey(command)) properties.handlers.get(command).handle(params, true);
        else methods.handle(command, params, true);
    }

    @Test
    public void eachCommandReachesItsInteractorCall() {
        js("open", Map.of("url", "https://ads.test/a"));
        js("playVideo", Map.of("url", "https://ads.test/v.mp4"));
        js("useCustomClose", Map.of("useCustomClose", "true"));
        // setExpandProperties with useCustomClose false also reaches processUseCustomClose, as the
        // expected "customClose false" shows.
        js("setExpandProperties", Map.of("useCustomClose", "false"));
        js("setOrientationProperties", Map.of("allowOrientationChange", "false", "forceOrientation", "portrait"));
        js("unload", Map.of());
        assertEquals(List.of("open https://ads.test/a", "playVideo https://ads.test/v.mp4", "customClose true",
                "customClose false", "orientation false portrait", "unload"), calls);
    }

    @Test
    public void closeCollapsesAnExpandedOrResizedAdAndHidesADefaultOne() {
        // From the default state, expand reports state expanded and an expand with a null URL, and
        // the close that follows returns to default with a collapse.
        js("expand", Map.of());
        js("close", Map.of());
        // A resize before any resize properties are set produces no call.
        js("resize", Map.of());
        js("setResizeProperties", Map.of("width", "300", "height", "250", "offsetX", "10", "offsetY", "20"));
        // The rect is the offset plus the size: left 10, top 20, right 10+300=310, bottom
        // 20+250=270.
        js("resize", Map.of());
        js("close", Map.of());
        // The first close collapses the resized ad to default; this second close, from default,
        // hides the ad.
        js("close", Map.of());
        // Once the ad is hidden, expand produces no call and the state stays HIDDEN.
        js("expand", Map.of());
        assertEquals(List.of("state expanded", "expand null", "state default", "collapse",
                "state resized", "resize [10,20][310,270]", "state default", "collapse",
                "state hidden", "hide"), calls);
        assertEquals(State.HIDDEN, interactor.state);
    }

    @Test
    public void unknownCommandsAndMissingUrlsGoToTheErrorListener() {
        List<String> errors = new ArrayList<>();
        // The listener receives the command name and a message, joined here for comparison.
        methods.errorListener = (command, message) -> errors.add(command + ": " + message);
        js("storePicture", Map.of());
        js("open", Map.of());
        // An empty url counts as missing, just like an absent one.
        js("playVideo", Map.of("url", ""));
        assertEquals(List.of("storePicture: unsupported command", "open: missing url", "playVideo: missing url"), errors);
        // Failed commands never reach the interactor.
        assertEquals(List.of(), calls);
    }

    @Test
    public void everyStateHasItsMraidName() {
        // Each state maps to the lowercase name sent to the page.
        assertEquals("loading", MraidStateStrings.stateName(State.LOADING));
        assertEquals("default", MraidStateStrings.stateName(State.DEFAULT));
        assertEquals("expanded", MraidStateStrings.stateName(State.EXPANDED));
        assertEquals("resized", MraidStateStrings.stateName(State.RESIZED));
        assertEquals("hidden", MraidStateStrings.stateName(State.HIDDEN));
    }
}

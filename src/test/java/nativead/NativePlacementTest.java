/*
 * Robolectric tests that load native ads through the registered NativePlacement plugin and check
 * which callbacks reach a NativeAd2Test.Recorder, and in what order. Every load first queues one
 * AdPayload as the next fill in YASAds, then starts NativeAd2.load with a NativePlacementRequest
 * and waits for the recorder's first call. That first call is either loaded or loadFailed. Events
 * that come after the load are only checked once the main looper has been idled.
 */
package nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.yahoo.ads.YASAds;
import com.yahoo.ads.e0_2;
import com.yahoo.ads.h0_2;

import adpayload.AdPayload;
import ads.nativead.YahooNativeAdHandler;
import ads.uri.HandlerFactory;
import app.dispatch.TaskRunnable;
import app.nativeads.NativeController;
import app.nativeads.TextComponent;
import nativeads.NativeAdComponent;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativePlacementTest {

    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, and assertTrue makes the test fail at once if either plugin is not
     * accepted.
     */
    @Before
    public void registerThePlugins() {
        assertTrue(YASAds.registerPlugin(new NativeController(app)));
        assertTrue(YASAds.registerPlugin(new NativePlacement(app)));
    }

    /**
     * The payload is queued with null metadata and the request carries placementId and a
     * one-element string array. The helper returns as soon as any call is recorded, so a test that
     * expects further events must idle the main looper itself.
     */
    NativeAd2 load(String placementId, String content, NativeAd2Test.Recorder recorder) throws InterruptedException {
        YASAds.addFill(new AdPayload(content, null));
        NativeAd2 ad = new NativeAd2(app, placementId, recorder);
        ad.load(new NativePlacementRequest(placementId, null, new String[]{"100"}));
        NativeAd2Test.waitFor(() -> !recorder.calls.isEmpty());
        return ad;
    }

    @Test
    public void theRegisteredPlacementLoadsAYahooNativeAdAndRelaysItsEvents() throws Exception {
        // The entry for experience/uri-v1 must already be a HandlerFactory before the first load.
        assertTrue(e0_2.b.get("experience/uri-v1") instanceof HandlerFactory);
        NativeAd2Test.Recorder recorder = new NativeAd2Test.Recorder();
        NativeAd2 ad = load("yahoo-1",
                "{\"components\":{\"title\":{\"contentType\":\"text/plain-v1\",\"value\":\"Hello\"}}}", recorder);

        assertEquals(List.of("loaded"), recorder.calls);
        // assertSame on the Class objects means adSession.i must be exactly YahooNativeAdHandler;
        // a subclass would fail.
        assertSame(YahooNativeAdHandler.class, ad.adSession.i.getClass());
        // The title component keeps the JSON of the fill, so its value field is the Hello from the
        // content above.
        assertEquals("Hello", ((TextComponent) ad.getComponent("title")).json.getString("value"));

        NativeAdComponent nativeAd = (NativeAdComponent) ad.nativeAd;
        // The listener is called directly on the test thread; the recorder sees these calls only
        // after the idle below, in the order they were fired.
        nativeAd.listener.onClicked(ad.getComponent("title"));
        nativeAd.listener.onEvent("yahoo", "videoStart", null);
        nativeAd.listener.onAdLeftApplication();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "clicked", "event:yahoo:videoStart", "left"), recorder.calls);
    }

    @Test
    public void aTapOnTheLoadedAdsVideoReachesItsListener() throws Exception {
        NativeAd2Test.Recorder recorder = new NativeAd2Test.Recorder();
        NativeAd2 ad = load("yahoo-4", "{\"components\":{\"video\":{\"contentType\":\"video/mp4-v1\"}}}", recorder);

        // The task runs synchronously here, and the tap reaches the recorder as
        // event:VideoAdSession:tap only once the looper is idled.
        new TaskRunnable(ad.getComponent("video"), new View(app), 25).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "event:VideoAdSession:tap"), recorder.calls);
    }

    @Test
    public void contentThatIsNotANativeAdFailsTheLoad() throws Exception {
        NativeAd2Test.Recorder recorder = new NativeAd2Test.Recorder();
        // A body that is not JSON and a null body give different error descriptions, so each
        // failure path is checked separately.
        load("yahoo-2", "not json", recorder);
        assertEquals(List.of("loadFailed"), recorder.calls);
        assertEquals("Error Parsing Yahoo Native Ad Response", recorder.error.description);

        NativeAd2Test.Recorder noContent = new NativeAd2Test.Recorder();
        load("yahoo-3", null, noContent);
        assertEquals("Ad content was null.", noContent.error.description);

        // A request without a placement id passes the caller's metadata through, and it names no placement.
        NativeAd2Test.Recorder noId = new NativeAd2Test.Recorder();
        YASAds.addFill(new AdPayload("{\"components\":{\"title\":{\"contentType\":\"text/plain-v1\",\"value\":\"Hi\"}}}", null));
        // The ad is built with yahoo-5, yet the load fails, so the request metadata and not the
        // constructor argument decides the placement; an empty map has no placementId.
        new NativeAd2(app, "yahoo-5", noId).load(new NativePlacementRequest(null, new h0_2(null, null, new HashMap<>(), null, null, null), new String[]{"100"}));
        NativeAd2Test.waitFor(() -> !noId.calls.isEmpty());
        assertEquals(List.of("loadFailed"), noId.calls);
        assertEquals("placementId was not set in the request metadata.", noId.error.description);
    }
}

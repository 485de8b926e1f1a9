/*
 * Exercises NativeAd2 loading from the placement cache. YASAds.addFill queues a g_2 that wraps a
 * TestAdapter, and a Recorder logs each listener call as a string. Loading is awaited by sleeping
 * and idling the main looper until the recorder hears a result. The tests cover the relaying of
 * clicks and events, expiry of an ad not accessed before the looper clock passes its expiry, the
 * way an access prevents expiry, and load failures for no fill, a repeated load and a fill without
 * an adapter. A final test checks that the cache skips entries whose expiry has passed.
 */
package nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.yahoo.ads.YASAds;
import com.yahoo.ads.g_2;
import com.yahoo.ads.u_2;

import adpayload.AdPayload;
import ads.placementcache.UnifiedAdManager;
import app.nativeads.NativeAd;
import app.nativeads.NativeComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAd2Test {

    /** The adapter's native ad: one component, and the listener NativeAd2 registers. */
    static final class TestNativeAd implements NativeAd {
        /**
         * A single fixed component, returned for the id title; any other id yields null.
         */
        final NativeComponent title = new NativeComponent() {};
        /**
         * Keeps the listener that NativeAd2 registers, so tests can fire ad callbacks as the
         * adapter would.
         */
        Listener listener;

        @Override
        public NativeComponent getComponent(String componentId) {
            return "title".equals(componentId) ? title : null;
        }

        @Override
        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }

    static final class TestAdapter implements NativeAdAdapter {
        final TestNativeAd nativeAd = new TestNativeAd();

        @Override
        public NativeAd getNativeAd() {
            return nativeAd;
        }

        @Override
        public AdPayload getAdContent() {
            return null;
        }

        @Override
        public u_2 load(g_2 adSession, AdPayload content) {
            return null;
        }

        @Override
        public void sendAdMessage(Context context, int position, a_2 listener) {
            // Completes at once with null, so any message step finishes synchronously.
            listener.onComplete(null);
        }
    }

    static final class Recorder implements NativeAd2.NativeAdListener {
        final List<String> calls = new ArrayList<>();
        /**
         * The last error from onLoadFailed or onError, read for its description.
         */
        u_2 error;

        @Override
        public void onLoaded(NativeAd2 nativeAd) {
            calls.add("loaded");
        }

        @Override
        public void onLoadFailed(NativeAd2 nativeAd, u_2 error) {
            this.error = error;
            calls.add("loadFailed");
        }

        @Override
        public void onError(NativeAd2 nativeAd, u_2 error) {
            this.error = error;
            calls.add("error");
        }

        @Override
        public void onEvent(NativeAd2 nativeAd, String source, String eventId, Map<String, Object> eventParams) {
            calls.add("event:" + source + ":" + eventId);
        }

        @Override
        public void onClicked(NativeAd2 nativeAd, NativeComponent nativeComponent) {
            calls.add("clicked");
        }

        @Override
        public void onAdLeftApplication(NativeAd2 nativeAd) {
            calls.add("left");
        }
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and running main looper tasks between checks, so
     * results posted from background loading within about five seconds are delivered. If the
     * condition is still false, it fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static NativeAd2 load(String placementId, Recorder recorder, TestAdapter adapter) throws InterruptedException {
        // With a null adapter nothing is queued, which the no-fill case relies on; the no-adapter
        // case queues its own fill before calling.
        if (adapter != null) {
            YASAds.addFill(new g_2(adapter));
        }
        NativeAd2 ad = new NativeAd2(RuntimeEnvironment.getApplication(), placementId, recorder);
        ad.load(new NativePlacementRequest(placementId, null, new String[]{"100"}));
        // Returns after the first listener call, whichever it is.
        waitFor(() -> !recorder.calls.isEmpty());
        return ad;
    }

    @Test
    public void loadsFromThePlacementCacheAndRelaysTheAdsEvents() throws Exception {
        Recorder recorder = new Recorder();
        TestAdapter adapter = new TestAdapter();
        NativeAd2 ad = load("native-1", recorder, adapter);

        assertEquals(Collections.singletonList("loaded"), recorder.calls);
        // The component is the adapter's own object, passed through unchanged.
        assertSame(adapter.nativeAd.title, ad.getComponent("title"));
        // Loading registered a placement config for native-1 whose b.c map holds type native.
        assertEquals("native", UnifiedAdManager.getPlacementConfig("native-1").b.c.get("type"));

        NativeAd.Listener adListener = adapter.nativeAd.listener;
        adListener.onClicked(adapter.nativeAd.title);
        // Impression is relayed under the id adImpression, while other ids such as videoStart pass
        // through unchanged.
        adListener.onEvent("yahoo", "impression", null);
        adListener.onEvent("yahoo", "videoStart", null);
        adListener.onAdLeftApplication();
        // Idling delivers the callbacks that NativeAd2 posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "clicked", "event:yahoo:adImpression", "event:yahoo:videoStart", "left"), recorder.calls);
    }

    @Test
    public void anUntouchedAdExpiresWhenTheClockPassesItsExpiry() throws Exception {
        Recorder recorder = new Recorder();
        NativeAd2 ad = load("native-2", recorder, new TestAdapter());
        assertEquals(List.of("loaded"), recorder.calls);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        // The expiry timer runs on main looper time, and nothing fires within 59 minutes.
        assertEquals(List.of("loaded"), recorder.calls);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // By 61 minutes the expiry fires as onError, not onLoadFailed.
        assertEquals(List.of("loaded", "error"), recorder.calls);
        assertEquals("Ad expired for placementId: native-2", recorder.error.description);
        assertTrue(ad.expired);
        // Once expired, the ad is marked expired and getComponent returns null.
        assertNull(ad.getComponent("title"));
    }

    @Test
    public void anAdOnceAccessedNeverExpires() throws Exception {
        Recorder recorder = new Recorder();
        NativeAd2 ad = load("native-3", recorder, new TestAdapter());
        // A getComponent call before expiry counts as access, after which two hours pass with no
        // error.
        assertNotNull(ad.getComponent("title"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals(List.of("loaded"), recorder.calls);
        assertFalse(ad.expired);
        assertNotNull(ad.getComponent("title"));
    }

    @Test
    public void noFillAndASecondLoadAreReportedAsLoadFailures() throws Exception {
        Recorder recorder = new Recorder();
        NativeAd2 ad = load("native-4", recorder, null);
        assertEquals(List.of("loadFailed"), recorder.calls);
        assertEquals("No fill", recorder.error.description);
        // With nothing queued, the load fails with "No fill" and the ad is not loaded.
        assertFalse(ad.isLoaded());

        Recorder second = new Recorder();
        NativeAd2 loaded = load("native-5", second, new TestAdapter());
        // A second load on an ad that is already loaded fails, whatever request is passed, here
        // null.
        loaded.load(null);
        assertEquals(List.of("loaded", "loadFailed"), second.calls);
        assertEquals("Ad already loaded", second.error.description);

        Recorder noAdapter = new Recorder();
        // A fill whose g_2 has no adapter fails with "No adapter for ad".
        YASAds.addFill(new g_2(null));
        load("native-7", noAdapter, null);
        assertEquals(List.of("loadFailed"), noAdapter.calls);
        assertEquals("No adapter for ad", noAdapter.error.description);
    }

    @Test
    public void theCacheDropsAnAdWhoseExpiryHasPassed() {
        g_2 stale = new g_2(new TestAdapter());
        g_2 fresh = new g_2(new TestAdapter());
        // Two cached entries for native-6: one whose expiry time is a millisecond in the past and
        // one a second ahead.
        UnifiedAdManager.INSTANCE.getAdCache().put("native-6", new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
                new UnifiedAdManager.CachedAd(stale, System.currentTimeMillis() - 1),
                new UnifiedAdManager.CachedAd(fresh, System.currentTimeMillis() + 1000))));

        // pollAd skips the stale entry and returns the fresh one, and a second poll finds nothing
        // left.
        assertSame(fresh, UnifiedAdManager.pollAd("native-6"));
        assertNull(UnifiedAdManager.pollAd("native-6"));
    }
}

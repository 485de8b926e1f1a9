/*
 * Drives InlineAdView through a load served by YASAds.addFill, using an InlineAd of the test's own
 * whose listener the view sets, and records every ViewListener callback by name. Each test queues
 * one fill, loads with the shared PlacementRequest and polls until the first callback arrives. It
 * then fires events through the captured ad listener and checks what reaches the Recorder, what
 * EventPublisher publishes, and what the view holds as its child and as its ad.
 */
package ads.inline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.yahoo.ads.YASAds;
import com.yahoo.ads.c_2;
import com.yahoo.ads.g_2;
import com.yahoo.ads.u_2;

import adpayload.AdPayload;
import ads.placementcache.PlacementRequest;
import events.EventPublisher;
import support.AdClickEvent;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InlineAdViewTest {

    /**
     * Reports a fixed 320 by 50 size and keeps the listener the view gives it, so tests can fire
     * ad events the way the ad would. sendAdMessage completes at once with null.
     */
    static final class TestInlineAd implements InlineAd {
        final View view = new View(RuntimeEnvironment.getApplication());
        Listener listener;

        @Override public void fireImpression() {}
        @Override public AdSize getAdSize() { return new AdSize(320, 50); }
        @Override public View getView() { return view; }
        @Override public void release() {}
        @Override public void setImmersiveEnabled(boolean immersiveEnabled) {}
        @Override public void setListener(Listener listener) { this.listener = listener; }
        @Override public AdPayload getAdContent() { return null; }
        @Override public u_2 load(g_2 adSession, AdPayload content) { return null; }
        @Override public void sendAdMessage(Context context, int position, a_2 listener) { listener.onComplete(null); }
    }

    /**
     * Appends each callback's name in call order, so a test compares the whole sequence in one
     * assertion. error keeps the u_2 from the latest onLoadFailed or onError call.
     */
    static final class Recorder implements InlineAdView.ViewListener {
        final List<String> calls = new ArrayList<>();
        u_2 error;

        @Override public void onLoaded(InlineAdView view) { calls.add("loaded"); }
        @Override public void onLoadFailed(InlineAdView view, u_2 error) { this.error = error; calls.add("loadFailed"); }
        @Override public void onError(InlineAdView view, u_2 error) { this.error = error; calls.add("error"); }
        @Override public void onClicked(InlineAdView view) { calls.add("clicked"); }
        @Override public void onCollapsed(InlineAdView view) { calls.add("collapsed"); }
        @Override public void onExpanded(InlineAdView view) { calls.add("expanded"); }
        @Override public void onResized(InlineAdView view) { calls.add("resized"); }
        @Override public void onAdLeftApplication(InlineAdView view) { calls.add("left"); }
    }

    static final PlacementRequest REQUEST = new PlacementRequest(InlineAdView.class, null) {
        @Override public long getExpirationTime() { return 0; }
        @Override public int getRequestTimeout() { return 1000; }
    };

    /**
     * Queues a fill wrapping the adapter, then loads. The loop runs at most 500 rounds of 10 ms,
     * about 5 s, and stops at the first recorded callback, success or failure. Each round sleeps
     * so that work off the main thread gets time, then idles so that anything it posted to the
     * main looper runs.
     */
    static InlineAdView load(String placementId, Recorder recorder, c_2 adapter) throws InterruptedException {
        YASAds.addFill(new g_2(adapter));
        InlineAdView view = new InlineAdView(RuntimeEnvironment.getApplication(), placementId, recorder);
        view.load(REQUEST);
        for (int i = 0; i < 500 && recorder.calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void aLoadedAdShowsItsViewAndItsEventsReachTheViewListener() throws Exception {
        Recorder recorder = new Recorder();
        TestInlineAd ad = new TestInlineAd();
        InlineAdView view = load("inline-1", recorder, ad);

        assertEquals(List.of("loaded"), recorder.calls);
        assertSame(ad.view, view.getChildAt(0));
        Context context = RuntimeEnvironment.getApplication();
        // The 320 by 50 from getAdSize is taken as dp and converted to pixels for the ad view's
        // layout params.
        assertEquals(ViewUtils.toPixels(context, 320), ad.view.getLayoutParams().width);
        assertEquals(ViewUtils.toPixels(context, 50), ad.view.getLayoutParams().height);

        u_2 error = new u_2("test", "playback failed", 3);
        ad.listener.onClicked();
        ad.listener.onExpanded();
        ad.listener.onResized();
        ad.listener.onCollapsed();
        ad.listener.onAdLeftApplication();
        ad.listener.onError(error);
        // Idling runs whatever the view posted to the main looper before the order of the
        // forwarded events is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "clicked", "expanded", "resized", "collapsed", "left", "error"), recorder.calls);
        assertSame(error, recorder.error);
    }

    @Test
    public void onlyTheFirstClickIsPublished() throws Exception {
        List<Object> published = new ArrayList<>();
        EventPublisher.subscribe("com.yahoo.ads.click", (topic, event) -> published.add(event));
        Recorder recorder = new Recorder();
        TestInlineAd ad = new TestInlineAd();
        InlineAdView view = load("inline-2", recorder, ad);

        ad.listener.onClicked();
        ad.listener.onClicked();
        shadowOf(Looper.getMainLooper()).idle();
        // Both clicks reach the view listener, but only the first is published, and it carries the
        // view's ad as its adSession.
        assertEquals(List.of("loaded", "clicked", "clicked"), recorder.calls);
        assertEquals(1, published.size());
        assertSame(view.ad, ((AdClickEvent) published.get(0)).adSession);
    }

    @Test
    public void anAdWhoseAdapterIsNotInlineFailsToLoad() throws Exception {
        Recorder recorder = new Recorder();
        // A plain c_2 that is not an InlineAd. The load must fail with the named description,
        // leaving no ad and no child view.
        InlineAdView view = load("inline-3", recorder, new c_2() {
            @Override public AdPayload getAdContent() { return null; }
            @Override public u_2 load(g_2 adSession, AdPayload content) { return null; }
            @Override public void sendAdMessage(Context context, int position, a_2 listener) { listener.onComplete(null); }
            });

        assertEquals(List.of("loadFailed"), recorder.calls);
        assertEquals("Adapter for ad is not an InlineAdAdapter", recorder.error.description);
        assertNull(view.ad);
        assertEquals(0, view.getChildCount());
    }
}

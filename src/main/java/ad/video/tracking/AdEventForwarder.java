/*
 * Forwards web-view callbacks to a VastVideoView. A click goes to the view's click handling and,
 * when the VAST extension has an overlay, the overlay's click trackers are fired. Leaving the
 * application posts player callback code 2 through MainThreadExecutor. The other callbacks do
 * nothing.
 */
package ad.video.tracking;

import util.MainThreadExecutor;

import java.util.ArrayList;

public final class AdEventForwarder implements com.yahoo.ads.webview.b_2.k_2 {
    public final VastVideoView ad;

    public AdEventForwarder(VastVideoView ad) {
        this.ad = ad;
    }

    @Override
    public final void onClicked() {
        ad.handleClick();
        VastModel.Extension activePreRollPlayback = ad.vastAd.extension;
        // Both the extension and its overlay may be absent, so trackers fire only when both exist.
        if (activePreRollPlayback != null && activePreRollPlayback.overlay != null) {
            ArrayList<TrackingEvent> arrayList = new ArrayList<>();
            VastVideoView.addTrackingEvents(arrayList, ad.vastAd.extension.overlay.clickTrackers, "tracking");
            TrackingEvent.fireEvents(arrayList); // Sends the tracking events
        }
    }

    @Override
    public final void onAdLeftApplication() {
        MainThreadExecutor.execute(new PlayerCallbackRunnable(ad, 2));
    }

    @Override
    public final void resize() {}
    @Override
    public final void expand() {}
    @Override
    public final void a(com.yahoo.ads.u_2 adSdkError) {}
    @Override
    public final void unload() {}
    @Override
    public final void close() {}
}

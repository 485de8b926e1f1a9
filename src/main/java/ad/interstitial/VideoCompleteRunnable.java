package ad.interstitial;

/**
 * Tells the app's interstitial listener, on the main thread, that the ad's video played to its end.
 */
public final class VideoCompleteRunnable implements Runnable {
    public final InterstitialAd.AdapterListener adapterListener;
    public final String source;

    public VideoCompleteRunnable(InterstitialAd.AdapterListener adapterListener, String source) {
        this.adapterListener = adapterListener;
        this.source = source;
    }

    @Override
    public void run() {
        InterstitialAd ad = adapterListener.ad;
        ad.listener.onEvent(ad, source, "onVideoComplete", null);
    }
}

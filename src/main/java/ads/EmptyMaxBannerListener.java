/*
 * A MAX banner listener with empty bodies for all eight MaxAdViewAdListener callbacks, so load
 * results, display, expand, collapse, hide and clicks are all ignored. loadMaxBanner installs it,
 * and a slot shown through that path stays visible whether or not an ad arrives, since nothing
 * here changes it.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class EmptyMaxBannerListener implements MaxAdViewAdListener {
    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdCollapsed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public final void onAdLoaded(MaxAd maxAd) {
    }
}

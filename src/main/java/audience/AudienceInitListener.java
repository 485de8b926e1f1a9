package audience;

import com.facebook.ads.AudienceNetworkAds;

/** Audience Network init result; the app goes on either way. */
public final class AudienceInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
    }
}

// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads is not served). Nothing is
// fetched, so a filled ad has no assets: its headline and body are null.
package com.google.android.gms.ads.nativead;

public class NativeAd {
	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd nativeAd);
	}

	public String getHeadline() {
		return null;
	}

	public String getBody() {
		return null;
	}
}

// Stand-in for the Google Mobile Ads SDK's AdLoader for native ads (play-services-ads is not
// served): each load reports no fill unless a test set MobileAds.setFill, then one NativeAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
	private final NativeAd.OnNativeAdLoadedListener listener;

	AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		MobileAds.report(() -> listener.onNativeAdLoaded(new NativeAd()), error -> {
		});
	}

	public static class Builder {
		private NativeAd.OnNativeAdLoadedListener listener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			this.listener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(listener);
		}
	}
}

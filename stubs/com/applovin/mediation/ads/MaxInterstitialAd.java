// Stand-in for AppLovin MAX's MaxInterstitialAd (the AppLovin SDK is not served): loadAd reports no
// fill unless a test called AppLovinSdk.setFill; a filled ad is ready until showAd displays it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
	private final String adUnitId;
	private MaxAdListener listener;
	private boolean ready;
	private boolean destroyed;

	public MaxInterstitialAd(String adUnitId, Activity activity) {
		this.adUnitId = adUnitId;
	}

	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		boolean filled = AppLovinSdk.isFilled();
		MaxAd ad = () -> adUnitId;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed) {
				return;
			}
			ready = filled;
			if (listener == null) {
				return;
			}
			if (filled) {
				listener.onAdLoaded(ad);
			} else {
				listener.onAdLoadFailed(adUnitId, new MaxError() {
					public int getCode() {
						return 204;
					}

					public String getMessage() {
						return "No Fill";
					}
				});
			}
		});
	}

	public boolean isReady() {
		return ready && !destroyed;
	}

	public void showAd() {
		if (!isReady()) {
			return;
		}
		ready = false;
		if (listener != null) {
			listener.onAdDisplayed(() -> adUnitId);
		}
	}

	public void destroy() {
		destroyed = true;
	}
}

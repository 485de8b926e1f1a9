// Stand-in for AppLovin MAX's banner MaxAdView (the AppLovin SDK is not served): a plain view that
// loads nothing; loadAd reports no fill unless a test called AppLovinSdk.setFill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends RelativeLayout {
	private final String adUnitId;
	private final Map<String, String> extraParameters = new HashMap<>();
	private MaxAdViewAdListener listener;
	private boolean autoRefresh = true;
	private boolean destroyed;

	public MaxAdView(String adUnitId, Context context) {
		super(context);
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		this.listener = listener;
	}

	public void setExtraParameter(String key, String value) {
		extraParameters.put(key, value);
	}

	/**
	 * Unlike the real MaxAdView, this stub requests nothing: it reads AppLovinSdk.isFilled at call
	 * time and posts the result to the main looper.
	 */
	public void loadAd() {
		boolean filled = AppLovinSdk.isFilled();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed || listener == null) {
				return;
			}
			if (filled) {
				listener.onAdLoaded(this::getAdUnitId);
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

	/**
	 * These calls only flip a flag that nothing reads, whereas the real view starts or stops
	 * refreshing.
	 */
	public void startAutoRefresh() {
		autoRefresh = true;
	}

	public void stopAutoRefresh() {
		autoRefresh = false;
	}

	public void destroy() {
		destroyed = true;
	}
}

// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served): loadAd reports no
// fill unless a test called AudienceNetworkAds.setFill; show displays a loaded ad once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;
	private boolean destroyed;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
		return new InterstitialAdLoadConfigBuilder();
	}

	public void loadAd(InterstitialLoadAdConfig config) {
		listener = config.listener;
		boolean filled = AudienceNetworkAds.isFilled();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed) {
				return;
			}
			loaded = filled;
			if (listener == null) {
				return;
			}
			if (filled) {
				listener.onAdLoaded(this);
			} else {
				listener.onError(this, AdError.NO_FILL);
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * Unlike Audience Network, which opens a full-screen ad, this stub only calls
	 * onInterstitialDisplayed, and onInterstitialDismissed never follows.
	 */
	public boolean show() {
		if (!loaded || destroyed) {
			return false;
		}
		loaded = false;
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
		}
		return true;
	}

	@Override
	public void destroy() {
		destroyed = true;
	}

	public static final class InterstitialLoadAdConfig {
		final InterstitialAdListener listener;

		InterstitialLoadAdConfig(InterstitialAdListener listener) {
			this.listener = listener;
		}
	}

	public static final class InterstitialAdLoadConfigBuilder {
		private InterstitialAdListener listener;

		public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * The flags are ignored in this stub, while Audience Network uses them to choose what to
		 * cache during the load.
		 */
		public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) {
			return this;
		}

		public InterstitialLoadAdConfig build() {
			return new InterstitialLoadAdConfig(listener);
		}
	}
}

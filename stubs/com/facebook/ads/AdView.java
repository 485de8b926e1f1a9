// Stand-in for Facebook Audience Network's banner AdView (the SDK is not served): a plain view that
// loads nothing; loadAd reports no fill unless a test called AudienceNetworkAds.setFill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	private final String placementId;
	private final AdSize adSize;
	private boolean destroyed;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
		this.adSize = adSize;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	public AdViewLoadConfigBuilder buildLoadAdConfig() {
		return new AdViewLoadConfigBuilder();
	}

	/**
	 * Unlike Audience Network, which requests a real ad, this stub only posts onAdLoaded or a
	 * no-fill onError, chosen by AudienceNetworkAds.isFilled at call time.
	 */
	public void loadAd(AdViewLoadConfig config) {
		boolean filled = AudienceNetworkAds.isFilled();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed || config.listener == null) {
				return;
			}
			if (filled) {
				config.listener.onAdLoaded(this);
			} else {
				config.listener.onError(this, AdError.NO_FILL);
			}
		});
	}

	@Override
	public void destroy() {
		destroyed = true;
	}

	public static final class AdViewLoadConfig {
		final AdListener listener;

		AdViewLoadConfig(AdListener listener) {
			this.listener = listener;
		}
	}

	public static final class AdViewLoadConfigBuilder {
		private AdListener listener;

		public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		public AdViewLoadConfig build() {
			return new AdViewLoadConfig(listener);
		}
	}
}

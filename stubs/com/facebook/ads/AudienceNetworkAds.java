// Stand-in for Facebook Audience Network's AudienceNetworkAds (not served): no network; loads report
// no fill unless a test calls setFill.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
	private static boolean initialized;
	private static boolean fill;

	public interface InitListener {
		void onInitialized(InitResult result);
	}

	public static final class InitResult {
		public boolean isSuccess() {
			return true;
		}

		public String getMessage() {
			return "";
		}
	}

	public static final class InitSettingsBuilder {
		private InitListener listener;

		public InitSettingsBuilder withInitListener(InitListener listener) {
			this.listener = listener;
			return this;
		}

		public void initialize() {
			initialized = true;
			if (listener != null) {
				listener.onInitialized(new InitResult());
			}
		}
	}

	/** This stand-in's switch for tests: later loads fill (true) or report no fill (false). */
	public static void setFill(boolean value) {
		fill = value;
	}

	public static boolean isFilled() {
		return fill;
	}

	public static boolean isInitialized(Context context) {
		return initialized;
	}

	public static InitSettingsBuilder buildInitSettings(Context context) {
		return new InitSettingsBuilder();
	}
}

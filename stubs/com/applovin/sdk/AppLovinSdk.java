// Stand-in for the AppLovin SDK's AppLovinSdk (not served): init only, no network; MAX loads report no fill unless a test calls setFill.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
	private static AppLovinSdk instance;
	private static boolean fill;
	private boolean initialized;
	private String mediationProvider;

	public interface SdkInitializationListener {
		void onSdkInitialized(AppLovinSdkConfiguration configuration);
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}

	/** Marks the SDK initialized and reports it on the main thread. */
	public static void initializeSdk(Context context, SdkInitializationListener listener) {
		AppLovinSdk sdk = getInstance(context);
		sdk.initialized = true;
		new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
	}

	/** This stand-in's switch for tests: later MAX loads fill (true) or report no fill (false). */
	public static void setFill(boolean value) {
		fill = value;
	}

	public static boolean isFilled() {
		return fill;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setMediationProvider(String provider) {
		mediationProvider = provider;
	}
}

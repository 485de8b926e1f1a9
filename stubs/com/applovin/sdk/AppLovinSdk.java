// Stand-in for the AppLovin SDK's AppLovinSdk (not served): init only, no network, no ads.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
	private static AppLovinSdk instance;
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

	public boolean isInitialized() {
		return initialized;
	}

	public void setMediationProvider(String provider) {
		mediationProvider = provider;
	}
}

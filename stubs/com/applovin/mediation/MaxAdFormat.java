// Stand-in for AppLovin MAX's MaxAdFormat (the AppLovin SDK is not served): the banner format.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
	public static final MaxAdFormat BANNER = new MaxAdFormat();

	/** The adaptive banner size in dp: the screen width, 90 dp high on tablets, else 50 dp. */
	public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
		return new AppLovinSdkUtils.Size(context.getResources().getConfiguration().screenWidthDp, AppLovinSdkUtils.isTablet(context) ? 90 : 50);
	}
}

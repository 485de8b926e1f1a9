// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served). Nothing is
// fetched: every AdMob load reports "no fill" unless a test's own call to setFill makes loads fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
	private static boolean fill;

	/** This stand-in's switch for tests: later loads fill (true) or report no fill (false). */
	public static void setFill(boolean value) {
		fill = value;
	}

	/** Reports a load's result later on the main thread, as the SDK does. */
	public static void report(Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
		boolean filled = fill;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (filled) {
				onLoaded.run();
			} else {
				onFailed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
			}
		});
	}
}

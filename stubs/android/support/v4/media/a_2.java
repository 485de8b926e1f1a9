// Stand-in for admobadapter's banner wrapping strategy (BannerAdViewWrappingStrategyBase), kept under
// the name the app's subclass extends (admobadapter is not served): how a list row wraps a banner.
package android.support.v4.media;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public abstract class a_2 {
	/** Puts the banner into the row. */
	public abstract void f(ViewGroup wrapper, AdView adView);

	/** Makes a row that holds a banner. */
	public abstract ViewGroup i(ViewGroup parent);

	/** Takes the banner out of a row about to be reused. */
	public abstract void j(ViewGroup wrapper);
}

// Stand-in for admobadapter's native ad layout context (NativeAdLayoutContext), kept under the name
// the app's subclass extends (admobadapter is not served): binds a loaded native ad to its row.
package r3;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class h_2 {
	public abstract void a(NativeAdView nativeAdView, NativeAd nativeAd);
}

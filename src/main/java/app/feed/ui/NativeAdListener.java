/*
 * Passes each native ad and its view to CompactEntriesFragment.bindNativeAd for the fragment given
 * at construction. Any exception thrown while binding is swallowed and does not reach the caller.
 */
package app.feed.ui;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdListener extends r3.h_2 {

    public final CompactEntriesFragment fragment;

    public NativeAdListener(CompactEntriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // r3.h_2
    public final void a(NativeAdView nativeAdView, NativeAd nativeAd) {
        try {
            CompactEntriesFragment.bindNativeAd(this.fragment, nativeAdView, nativeAd);
        } catch (Exception e) {
        }
    }
}

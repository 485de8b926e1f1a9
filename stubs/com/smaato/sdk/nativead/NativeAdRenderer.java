// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): renders a native ad.
package com.smaato.sdk.nativead;

public interface NativeAdRenderer {
    void onDestroyView();
}

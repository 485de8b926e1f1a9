// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): drives one image ad.
package com.smaato.sdk.image.ad;

public class ImageAdInteractor {
    public interface Callback {
        void onImpressionTriggered();
    }
}

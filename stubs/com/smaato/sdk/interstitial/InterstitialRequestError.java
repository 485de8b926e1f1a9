// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an interstitial request's error.
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
    public final String message;

    public InterstitialRequestError(String message) {
        this.message = message;
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an in-app bid could not be used.
package com.smaato.sdk.iahb;

public class InAppBiddingException extends Exception {
    public enum InApBiddingError { INVALID_JSON }

    public final InApBiddingError error;

    public InAppBiddingException(InApBiddingError error, Throwable cause) {
        super(error.name(), cause);
        this.error = error;
    }
}

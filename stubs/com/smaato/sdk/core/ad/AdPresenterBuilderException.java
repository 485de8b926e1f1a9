// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a presenter could not be built from the ad server's answer.
package com.smaato.sdk.core.ad;

public class AdPresenterBuilderException extends Exception {
    public AdPresenterBuilderException(String message) {
        super(message);
    }
}

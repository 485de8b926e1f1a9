// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST element failed.
package com.smaato.sdk.video.vast.widget.element;

public class VastElementException extends Exception {
    public VastElementException(String message) {
        super(message);
    }
}

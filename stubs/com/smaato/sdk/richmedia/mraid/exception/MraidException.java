// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an MRAID command failed.
package com.smaato.sdk.richmedia.mraid.exception;

public class MraidException extends Exception {
    public MraidException(String message) {
        super(message);
    }
}

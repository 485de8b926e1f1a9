// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a call to the ad server failed.
package com.smaato.sdk.core.api;

public class ApiConnectorException extends Exception {
    public ApiConnectorException(String message) {
        super(message);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the body of an ad server's answer.
package com.smaato.sdk.core.api;

public final class ApiAdResponse {
    public final byte[] body;

    public ApiAdResponse(byte[] body) {
        this.body = body;
    }
}

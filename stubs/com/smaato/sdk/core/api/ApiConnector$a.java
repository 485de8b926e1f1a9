// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the connector's call callback (obfuscated name kept).
package com.smaato.sdk.core.api;

public final class ApiConnector$a {
    public final ApiConnector this$0;

    public ApiConnector$a(ApiConnector connector) {
        this.this$0 = connector;
    }
}

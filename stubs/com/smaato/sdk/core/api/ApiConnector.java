// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the ad server connector; here only its listener.
package com.smaato.sdk.core.api;

import com.smaato.sdk.core.network.Call;

public class ApiConnector {
    public interface Listener {
        void onAdRequestError(ApiConnector connector, Call call, ApiConnectorException exception);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the ad server request.
package com.smaato.sdk.core.api;

import com.smaato.sdk.core.KeyValuePairs;

public final class ApiAdRequest {
    public static final class Builder {
        public KeyValuePairs keyValuePairs;
    }
}

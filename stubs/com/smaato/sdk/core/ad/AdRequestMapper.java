// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): maps an ad request to the ad server request.
package com.smaato.sdk.core.ad;

import com.smaato.sdk.core.KeyValuePairs;
import com.smaato.sdk.core.api.ApiAdRequest;

public final class AdRequestMapper {
    public static void b(ApiAdRequest.Builder builder, KeyValuePairs keyValuePairs) {
        builder.keyValuePairs = keyValuePairs;
    }
}

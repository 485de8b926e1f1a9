// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): reads a rich-media ad from the ad server's answer.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.api.ApiAdResponse;

import java.nio.charset.StandardCharsets;

public final class RichMediaAdResponseParser {
    public RichMediaAdObject parse(ApiAdResponse response) {
        if (response.body == null || response.body.length == 0) {
            throw new IllegalArgumentException("Empty rich media ad response");
        }
        return new RichMediaAdObject(new String(response.body, StandardCharsets.UTF_8));
    }
}

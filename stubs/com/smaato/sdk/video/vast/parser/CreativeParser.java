// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses a VAST creative's attribute into its builder; an empty one is an error.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Creative;

import java.util.List;

public final class CreativeParser {
    public static void c(RegistryXmlParser parser, Creative.Builder builder, List<ParseError> errors, String adId) {
        if (adId.isEmpty()) errors.add(new ParseError("adId", new IllegalArgumentException("empty")));
        else builder.adId = adId;
    }
}

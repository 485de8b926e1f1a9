// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses VAST companion ads: a non-empty value is a companion, an empty one an error.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class CompanionAdsParser {
    public static void a(RegistryXmlParser parser, List<String> companions, List<ParseError> errors, String value) {
        if (value.isEmpty()) errors.add(new ParseError("Companion", new IllegalArgumentException("empty")));
        else companions.add(value);
    }
}

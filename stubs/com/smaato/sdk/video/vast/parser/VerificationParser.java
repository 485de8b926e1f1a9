// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses VAST verifications: each result's value is kept, its errors gathered.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.List;

public final class VerificationParser {
    public static void c(Verification.Builder builder, List<ParseError> errors, ParseResult result) {
        if (result.value != null) builder.resources.add(result.value);
        errors.addAll(result.errors);
    }

    public static void d(List items, List<ParseError> errors, ParseResult result) {
        if (result.value != null) items.add(result.value);
        errors.addAll(result.errors);
    }
}

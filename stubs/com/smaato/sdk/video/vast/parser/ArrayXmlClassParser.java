// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses a VAST list; a failure is gathered.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class ArrayXmlClassParser {
    public static void b(ArrayXmlClassParser parser, List<ParseError> errors, Exception exception) {
        errors.add(new ParseError("Array", exception));
    }
}

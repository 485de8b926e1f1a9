// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST XML parser; reports an element's failure to a consumer.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public class RegistryXmlParser {
    /** An element's text, trimmed. */
    public static Object c(String value) {
        return value.trim();
    }

    public static void a(String name, Exception exception, Consumer<ParseError> consumer) {
        consumer.accept(new ParseError(name, exception));
    }
}

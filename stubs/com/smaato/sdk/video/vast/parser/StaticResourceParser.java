// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST StaticResource parser; a reads the creative type (a MIME type, lower case).
package com.smaato.sdk.video.vast.parser;

import java.util.Locale;

public final class StaticResourceParser {
    public static String a(String value) {
        return value.trim().toLowerCase(Locale.ROOT);
    }
}

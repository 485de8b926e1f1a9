// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): builds the HTML of a
// rich-media ad.
package com.smaato.sdk.richmedia.util;

public final class RichMediaHtmlUtils {
    public static void a(StringBuilder html, String part) {
        html.append(part);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses a VAST static resource URL.
package com.smaato.sdk.video.vast.parser;

import android.net.Uri;

public final class StaticResourceParser {
    public static Object a(String value) {
        return Uri.parse(value.trim());
    }
}

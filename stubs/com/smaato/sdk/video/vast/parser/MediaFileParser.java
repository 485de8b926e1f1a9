// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses VAST media files' sizes; a parse error is logged.
package com.smaato.sdk.video.vast.parser;

import android.util.Log;

public final class MediaFileParser {
    /** A media file's size attribute. */
    public static Object a(String value) {
        return Integer.valueOf(value.trim());
    }

    public static void b(ParseError error) {
        Log.w("MediaFileParser", error.name, error.exception);
    }
}

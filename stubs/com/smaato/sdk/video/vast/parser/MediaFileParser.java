// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST MediaFile parser; a reads a numeric attribute (width, height, bitrate).
package com.smaato.sdk.video.vast.parser;

public final class MediaFileParser {
    public static Integer a(String value) {
        return Integer.valueOf(value.trim());
    }
}

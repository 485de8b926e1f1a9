// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST registry XML parser; c reads a boolean attribute.
package com.smaato.sdk.video.vast.parser;

public final class RegistryXmlParser {
    public static Boolean c(String value) {
        return Boolean.valueOf(value.trim());
    }
}

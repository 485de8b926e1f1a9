// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an error met while parsing VAST.
package com.smaato.sdk.video.vast.parser;

public final class ParseError {
    public final String name;
    public final Exception exception;

    public ParseError(String name, Exception exception) {
        this.name = name;
        this.exception = exception;
    }
}

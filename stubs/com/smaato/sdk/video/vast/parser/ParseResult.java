// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a parsed VAST value and the errors met.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class ParseResult<T> {
    public final T value;
    public final List<ParseError> errors;

    public ParseResult(T value, List<ParseError> errors) {
        this.value = value;
        this.errors = errors;
    }
}

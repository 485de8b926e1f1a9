// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): resolves a VAST wrapper. Nothing is
// fetched: the caller hands in the result of the wrapped document, which is merged with the wrapper's own parse.
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.HashSet;
import java.util.Set;

import ads.AdResponseAction;

public final class WrapperResolver {
    public void resolve(ParseResult wrapper, VastResult wrapped, NonNullConsumer<VastResult> result) {
        new AdResponseAction(new HashSet<>(), new VastResult.Builder(), wrapper, result, 0).accept(wrapped);
    }

    /** The wrapped value, with the wrapper's parse errors and the wrapped document's errors. */
    public static void d(Set errors, VastResult.Builder builder, ParseResult wrapper, NonNullConsumer consumer, VastResult wrapped) {
        errors.addAll(wrapper.errors);
        errors.addAll(wrapped.errors);
        consumer.accept(builder.setValue(wrapped.value).setErrors(errors).build());
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): builds the VAST tree; a parse result's errors are logged, its value passed on.
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ParseResult;

public final class VastTreeBuilder {
    public static void b(VastTreeBuilder builder, NonNullConsumer consumer, Logger logger, SomaApiContext context, ParseResult result) {
        for (Object error : result.errors) logger.error(LogDomain.CORE, "VAST parse error in %s", ((ParseError) error).name);
        if (result.value != null) consumer.accept(result.value);
    }
}

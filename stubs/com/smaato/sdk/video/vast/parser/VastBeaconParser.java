// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): parses VAST beacons; a failure is gathered.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public final class VastBeaconParser {
    public static void a(VastBeaconParser parser, List<ParseError> errors, Exception exception) {
        errors.add(new ParseError("Beacon", exception));
    }
}

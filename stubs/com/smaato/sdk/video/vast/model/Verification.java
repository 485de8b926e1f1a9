// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST ad verification.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

public final class Verification {
    public static final class Builder {
        public final List<Object> resources = new ArrayList<>();
    }
}

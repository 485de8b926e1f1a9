// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST ad.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    public static final class Builder {
        public Integer sequence;

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }
    }
}

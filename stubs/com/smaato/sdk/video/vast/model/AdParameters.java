// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): VAST ad parameters.
package com.smaato.sdk.video.vast.model;

public final class AdParameters {
    public static final class Builder {
        public Boolean xmlEncoded;

        public Builder setXmlEncoded(Boolean xmlEncoded) {
            this.xmlEncoded = xmlEncoded;
            return this;
        }
    }
}

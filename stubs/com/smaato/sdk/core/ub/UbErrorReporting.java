// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): reports a unified-bidding load error; nothing remote here, reports are kept.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class UbErrorReporting {
    public static final class Param {
        public final String adSpaceId;
        public String publisherId;
        public AdFormat adFormat;
        public String creativeId;
        public String sessionId;

        public Param(String adSpaceId) {
            this.adSpaceId = adSpaceId;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String adSpaceId, publisherId, creativeId, sessionId;
            private AdFormat adFormat;

            public Builder setAdSpaceId(String adSpaceId) { this.adSpaceId = adSpaceId; return this; }
            public Builder setPublisherId(String publisherId) { this.publisherId = publisherId; return this; }
            public Builder setAdFormat(AdFormat adFormat) { this.adFormat = adFormat; return this; }
            public Builder setCreativeId(String creativeId) { this.creativeId = creativeId; return this; }
            public Builder setSessionId(String sessionId) { this.sessionId = sessionId; return this; }

            public Param build() {
                Param param = new Param(adSpaceId);
                param.publisherId = publisherId;
                param.adFormat = adFormat;
                param.creativeId = creativeId;
                param.sessionId = sessionId;
                return param;
            }
        }
    }

    public final List<String> reports = new ArrayList<>();

    public void report(AdLoader.Error errorType, Param param) {
        reports.add(errorType + " " + param.adSpaceId + (param.adFormat == null ? "" : " " + param.adFormat + " " + param.sessionId));
    }
}

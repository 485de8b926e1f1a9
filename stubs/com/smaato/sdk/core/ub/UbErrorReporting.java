// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): reports a unified-bidding load error; nothing remote here, reports are kept.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.ad.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class UbErrorReporting {
    public static final class Param {
        public final String adSpaceId;

        public Param(String adSpaceId) {
            this.adSpaceId = adSpaceId;
        }
    }

    public final List<String> reports = new ArrayList<>();

    public void report(AdLoader.Error errorType, Param param) {
        reports.add(errorType + " " + param.adSpaceId);
    }
}

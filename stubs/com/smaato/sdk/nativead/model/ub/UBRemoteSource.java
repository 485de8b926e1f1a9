// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the native
// unified-bidding source; reports its errors.
package com.smaato.sdk.nativead.model.ub;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ub.UbErrorReporting;

public final class UBRemoteSource {
    public static void b(UbErrorReporting.Param param, UbErrorReporting reporting) {
        reporting.report(AdLoader.Error.NO_AD, param);
    }
}

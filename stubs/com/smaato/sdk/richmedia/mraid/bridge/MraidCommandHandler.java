// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): runs one MRAID command from the ad's JS.
package com.smaato.sdk.richmedia.mraid.bridge;

import java.util.Map;

public interface MraidCommandHandler {
    void handle(Map<String, String> params, boolean isUserClicked);
}

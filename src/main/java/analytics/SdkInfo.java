/*
 * Shared holder for the agent's name and version, created lazily on first getInstance.
 */
package analytics;

import android.text.TextUtils;

/**
 * SdkInfo can provide general information about the SDK.
 */
@SuppressWarnings("WeakerAccess")
public final class SdkInfo {
    public static SdkInfo instance;

    public String agentVersion;
    public String agentName;

    public SdkInfo() {}

    public SdkInfo(String agentName, String agentVersion) {
        this.agentName = agentName;
        this.agentVersion = agentVersion;
    }

    public static SdkInfo getInstance() {
        if (instance == null)
            instance = new SdkInfo();
        return instance;
    }

    public final String getAgentName() {
        // An empty or null name falls back to the version and is stored: with agentName null and
        // agentVersion "x", the call returns "x" and later calls return it too.
        if (TextUtils.isEmpty(agentName) && TextUtils.isEmpty(agentName)) {
            agentName = agentVersion;
        }
        return agentName;
    }
}

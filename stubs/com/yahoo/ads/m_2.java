// Stand-in for the Yahoo Mobile SDK's Configuration (com.yahoo.ads, minified m_2). No remote
// configuration is loaded here, so each lookup gives its default.
package com.yahoo.ads;

public final class m_2 {
    public static int d(String domain, String key, int defaultValue) {
        return defaultValue;
    }
}

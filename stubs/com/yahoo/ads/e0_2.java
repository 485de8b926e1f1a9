// Stand-in for the Yahoo Mobile SDK's PEX registry (com.yahoo.ads, minified e0_2): content type ->
// factory of the handlers of that experience.
package com.yahoo.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class e0_2 {
    public static final b0 a = new b0(e0_2.class.getSimpleName());
    public static final ConcurrentHashMap<String, c0_2> b = new ConcurrentHashMap<>();
}

// Stand-in for the Yahoo Mobile SDK's RequestMetadata (com.yahoo.ads, minified h0_2).
package com.yahoo.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h0_2 {
    public final Map<String, Object> a;
    public final Map<String, Object> b;
    public final Map<String, Object> c;
    public final Map<String, Object> d;
    public final List<String> e;
    public final Map<String, Object> f;

    public h0_2(Map<String, Object> topLevel, Map<String, Object> placement, Map<String, Object> parameters,
                Map<String, Object> adapter, List<String> keywords, Map<String, Object> extras) {
        a = topLevel;
        b = placement;
        c = parameters;
        d = adapter;
        e = keywords;
        f = extras;
    }

    /** Stand-in for RequestMetadata.Builder. */
    public static final class b_2 {
        /** A copy of the map, or null for null. */
        public static Map<String, Object> a(Map<String, Object> map) {
            return map == null ? null : new HashMap<>(map);
        }
    }
}

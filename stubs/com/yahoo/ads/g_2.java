// Stand-in for the Yahoo Mobile SDK's AdSession (com.yahoo.ads, minified g_2): one fetched ad with
// its adapter, its expiry time and the values the request stored on it.
package com.yahoo.ads;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class g_2 {
    /** The adapter that renders this ad. */
    public c_2 i;
    /** Absolute expiry time in ms; 0 means it never expires. */
    public long h;
    /** The ad object (NativeAd2, InlineAdView, ...) that took this session from the cache. */
    public WeakReference<?> owner;
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public g_2(c_2 adapter) {
        this.i = adapter;
    }

    public Object d(String key) {
        return values.get(key);
    }

    public void f(WeakReference<?> owner) {
        this.owner = owner;
    }
}

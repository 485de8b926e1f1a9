// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the loaders in flight, by request key; one at a time per key.
package com.smaato.sdk.core.repository;

import com.smaato.sdk.core.ad.AdLoader;

import java.util.HashMap;
import java.util.Map;

public final class AdLoadersRegistry {
    private final Map<String, AdLoader> loaders = new HashMap<>();

    public synchronized int remainingCapacity(String key) {
        return loaders.containsKey(key) ? 0 : 1;
    }

    public synchronized void register(String key, AdLoader loader) {
        loaders.put(key, loader);
    }

    public synchronized void unregister(String key) {
        loaders.remove(key);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the DI container: builds what its registries name, on each get().
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public final class DiConstructor {
    private final Map<String, ClassFactory<?>> factories = new HashMap<>();

    public DiConstructor(DiRegistry... registries) {
        for (DiRegistry registry : registries) factories.putAll(registry.factories);
    }

    public <T> T get(String name, Class<T> type) {
        ClassFactory<?> factory = factories.get(DiRegistry.key(name, type));
        if (factory == null) throw new IllegalStateException("Nothing registered for " + DiRegistry.key(name, type));
        return type.cast(factory.get(this));
    }

    public <T> T get(Class<T> type) {
        return get(null, type);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the DI registry: factories by name and type, a singleton's built once.
package com.smaato.sdk.core.di;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class DiRegistry {
    public final Map<String, ClassFactory<?>> factories = new HashMap<>();

    public static DiRegistry of(Consumer<DiRegistry> registering) {
        DiRegistry registry = new DiRegistry();
        registering.accept(registry);
        return registry;
    }

    static String key(String name, Class<?> type) {
        return name == null ? type.getName() : name + "/" + type.getName();
    }

    public <T> void registerFactory(String name, Class<T> type, ClassFactory<? extends T> factory) {
        factories.put(key(name, type), factory);
    }

    public <T> void registerFactory(Class<T> type, ClassFactory<? extends T> factory) {
        registerFactory(null, type, factory);
    }

    /** Registers a factory whose object is built on the first get and handed out on each later one. */
    public <T> void registerSingletonFactory(Class<T> type, ClassFactory<? extends T> factory) {
        Object[] built = new Object[1];
        registerFactory(type, c -> {
            synchronized (built) {
                if (built[0] == null) built[0] = factory.get(c);
                return type.cast(built[0]);
            }
        });
    }
}

// Stand-in for the Yahoo Mobile SDK's Plugin (com.yahoo.ads, minified f0_2): a plugin registers
// its ad adapters and factories.
package com.yahoo.ads;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public abstract class f0_2 {
    /** ad class -> adapter class, for every plugin. */
    public static final ConcurrentHashMap<Class<?>, Class<?>> adapters = new ConcurrentHashMap<>();

    public final Context context;
    public final String id;
    public final String name;

    public f0_2(Context context, String id, String name) {
        this.context = context;
        this.id = id;
        this.name = name;
    }

    /** Called once the plugin is registered. */
    public abstract void a();

    /** Prepares the plugin; false refuses registration. */
    public abstract boolean b();

    /** Registers the adapter class that renders ads of adClass. */
    public final void c(Class<?> adClass, Class<?> adapterClass, Object contentFilter) {
        adapters.put(adClass, adapterClass);
    }
}

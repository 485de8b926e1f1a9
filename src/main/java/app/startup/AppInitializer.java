/*
 * Runs app startup components listed in manifest metadata, creating each one after the components
 * it depends on. discoverAndInitialize collects every metadata key whose value equals the startup
 * string and whose class implements Initializer, then initializes each one. initializeComponent
 * walks dependencies depth first, caches each created instance by class so it is built at most
 * once per AppInitializer, and keeps the classes still in progress in a set to detect cycles.
 * getInstance lazily creates one process-wide instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;

    public final Context appContext;
    public final HashSet<Class<?>> pendingInitializers;
    public final HashMap<Class<?>, Object> initializedComponents;

    /**
     * Synchronized on the instance: recursive calls from the same thread re-enter freely, while
     * other threads wait until the whole dependency chain is done.
     */
    public final synchronized <T> T initializeComponent(Class<? extends Initializer<?>> component, Set<Class<?>> dependencyStack) {
        boolean traceSpan = androidx.tracing.Trace.isEnabled();
        Object componentInstance;
        try {
            if (traceSpan) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already in progress means the chain led back to itself; for example, A
            // depends on B and B depends on A.
            if (dependencyStack.contains(component)) {

                throw new IllegalStateException(
                        String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }
            if (!initializedComponents.containsKey(component)) {
                dependencyStack.add(component);

                try {
                    // Each initializer class needs an accessible no-argument constructor;
                    // reflection failures land in the catch below.
                    Initializer<?> initializer = component.getDeclaredConstructor().newInstance();

                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!initializedComponents.containsKey(dependency)) {
                                // Dependencies are created before this component's create runs,
                                // and already cached ones are skipped.
                                initializeComponent(dependency, dependencyStack);
                            }
                        }
                    }
                    componentInstance = initializer.create(appContext);
                    // The class leaves the in-progress set only after create succeeds, and only
                    // then is its instance cached.
                    dependencyStack.remove(component);
                    initializedComponents.put(component, componentInstance);
                } catch (Throwable throwable) {
                    // Any failure here is rethrown wrapped in StartupException, including a cycle
                    // detected deeper in the chain.
                    throw new StartupException(throwable);
                }
            } else {
                componentInstance = initializedComponents.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return (T) componentInstance;
    }

    public AppInitializer(Context context) {
        // Keeps the application context rather than the caller's context, so a long-lived instance
        // does not hold on to the object passed in.
        appContext = context.getApplicationContext();
        pendingInitializers = new HashSet<>();
        initializedComponents = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {

        // Double-checked locking: the volatile field lets threads that skip the lock see a fully
        // published instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle metadata) {
        String startup = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        // A metadata key that names no loadable class ends the whole discovery
                        // with StartupException.
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            pendingInitializers.add(clazz);
                        }
                    }
                }
                // One in-progress set is shared across all roots; it is empty again after each
                // successful root because every component removes itself once created.
                for (Class<?> initializer : pendingInitializers) {
                    initializeComponent((Class<? extends Initializer<?>>) initializer, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }
}

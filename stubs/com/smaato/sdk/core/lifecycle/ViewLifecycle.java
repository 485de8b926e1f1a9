// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a view's lifecycle: its observers.
package com.smaato.sdk.core.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class ViewLifecycle {
    public final List<Lifecycle.Observer> observers = new ArrayList<>();

    public static void b(ViewLifecycle lifecycle, Lifecycle.Observer observer) {
        lifecycle.observers.add(observer);
    }
}

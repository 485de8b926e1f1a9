// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): its predicate interface.
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T value);
}

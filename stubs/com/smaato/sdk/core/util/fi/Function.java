// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a one-argument function.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T t);
}

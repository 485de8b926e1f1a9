// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a one-argument callback.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}

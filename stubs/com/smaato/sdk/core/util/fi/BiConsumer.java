// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a two-argument callback.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}

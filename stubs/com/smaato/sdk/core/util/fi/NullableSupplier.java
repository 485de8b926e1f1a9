// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a supplier that may give null.
package com.smaato.sdk.core.util.fi;

public interface NullableSupplier<T> {
    T get();
}

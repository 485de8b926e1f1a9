// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): builds one object for the DI container.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}

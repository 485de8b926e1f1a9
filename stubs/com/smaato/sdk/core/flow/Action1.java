// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an action on one value.
package com.smaato.sdk.core.flow;

public interface Action1<T> {
    void invoke(T value);
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a function step of a flow.
package com.smaato.sdk.core.flow;

public interface Function1<T, R> {
    R apply(T value);
}

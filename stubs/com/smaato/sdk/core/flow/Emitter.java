// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the sink a Flow's source signals into.
package com.smaato.sdk.core.flow;

public interface Emitter<T> {
    void onNext(T value);
    void onError(Throwable error);
    void onComplete();
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a consumer of a non-null value.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}

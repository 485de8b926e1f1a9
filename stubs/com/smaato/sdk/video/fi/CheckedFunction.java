// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a function that may throw.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T value) throws Exception;
}

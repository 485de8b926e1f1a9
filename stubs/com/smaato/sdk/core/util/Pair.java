// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): two values.
package com.smaato.sdk.core.util;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    private Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}

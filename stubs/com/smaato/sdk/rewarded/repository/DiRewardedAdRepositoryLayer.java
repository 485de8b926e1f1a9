// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// each factory builds a new component, which is a layer object here.
package com.smaato.sdk.rewarded.repository;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiRewardedAdRepositoryLayer {
    public static Object d(DiConstructor diConstructor) {
        return new DiRewardedAdRepositoryLayer();
    }

    public static Object c(DiConstructor diConstructor) {
        return new DiRewardedAdRepositoryLayer();
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// each factory builds a new component, which is a layer object here.
package com.smaato.sdk.rewarded.csm;

import com.smaato.sdk.core.di.DiConstructor;

public final class RewardedCsmModuleInterface {
    public static Object b(DiConstructor diConstructor) {
        return new RewardedCsmModuleInterface();
    }

    public static Object i(DiConstructor diConstructor) {
        return new RewardedCsmModuleInterface();
    }
}

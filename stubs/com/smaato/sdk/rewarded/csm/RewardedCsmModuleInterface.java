// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the mediated rewarded module;
// registers itself under its shaped name; its components are layer objects here.
package com.smaato.sdk.rewarded.csm;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class RewardedCsmModuleInterface {
    public static void d(RewardedCsmModuleInterface module, AdPresenterNameShaper shaper, DiRegistry registry) {
        registry.registerFactory(shaper.shapeName("Csm", RewardedAdPresenter.class), RewardedCsmModuleInterface.class, c -> module);
    }

    public static Object b(DiConstructor diConstructor) {
        return new RewardedCsmModuleInterface();
    }

    public static Object i(DiConstructor diConstructor) {
        return new RewardedCsmModuleInterface();
    }
}

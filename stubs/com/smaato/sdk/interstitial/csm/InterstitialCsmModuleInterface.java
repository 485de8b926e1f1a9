// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the mediated interstitial module; registers itself under its shaped name.
package com.smaato.sdk.interstitial.csm;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;

public final class InterstitialCsmModuleInterface {
    public static void a(InterstitialCsmModuleInterface module, DiRegistry registry) {
        registry.registerFactory(InterstitialCsmModuleInterface.class, c -> module);
    }

    public static void d(InterstitialCsmModuleInterface module, AdPresenterNameShaper shaper, DiRegistry registry) {
        registry.registerFactory(shaper.shapeName("Csm", InterstitialAdPresenter.class), InterstitialCsmModuleInterface.class, c -> module);
    }
}

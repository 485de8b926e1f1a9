// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial module's DI layer (its components are layer objects here).
package com.smaato.sdk.interstitial;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

import aldavik.DiComponentFactory;

public final class DiInterstitial {
    public static void g(String name, DiRegistry registry) {
        registry.registerFactory(name, DiInterstitial.class, DiComponentFactory.interstitial);
    }

    public static Object f(DiConstructor diConstructor) {
        return new DiInterstitial();
    }

    public static Object h(DiConstructor diConstructor) {
        return new DiInterstitial();
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the image ad module's DI layer;
// registers its presenter builder under its shaped name; its components are layer objects here.
package com.smaato.sdk.image.ad;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

import aldavik.DiComponentFactory;

public final class DiImageAdLayer {
    public static void b(AdPresenterNameShaper shaper, String name, DiRegistry registry) {
        registry.registerFactory(shaper.shapeName("StaticImage", BannerAdPresenter.class), DiImageAdLayer.class, DiComponentFactory.imageAd);
    }

    public static Object g(DiConstructor diConstructor) {
        return new DiImageAdLayer();
    }
}

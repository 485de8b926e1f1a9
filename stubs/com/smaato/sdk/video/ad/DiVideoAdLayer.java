// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the video ad module's DI layer;
// registers its player under a shaped name; its components are layer objects here.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;

import app.richmedia.wiring.DiClassFactory;

public final class DiVideoAdLayer {
    public static final String FORMAT = "Video";

    public static void h(AdPresenterNameShaper shaper, String name, DiRegistry registry) {
        registry.registerFactory(shaper.shapeName(FORMAT, DiPlayerLayer.class), DiPlayerLayer.class, new DiClassFactory(name, FORMAT, 1));
    }

    public static Object b(DiConstructor diConstructor) {
        return new DiVideoAdLayer();
    }

    public static Object f(DiConstructor diConstructor) {
        return new DiVideoAdLayer();
    }
}

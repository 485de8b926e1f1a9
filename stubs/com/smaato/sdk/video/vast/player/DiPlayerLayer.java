// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player module's DI layer (its components are layer objects here).
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.ad.DiVideoAdLayer;

import app.richmedia.wiring.DiClassFactory;

public final class DiPlayerLayer {
    public static void o(DiRegistry registry) {
        registry.registerFactory(DiPlayerLayer.class, new DiClassFactory("player", DiVideoAdLayer.FORMAT, 1));
    }

    public static Object d(String name, String argument, DiConstructor diConstructor) {
        return new DiPlayerLayer();
    }
}

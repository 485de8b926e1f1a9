// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player module's DI layer (its components are layer objects here).
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiPlayerLayer {
    public static Object d(String name, String argument, DiConstructor diConstructor) {
        return new DiPlayerLayer();
    }
}

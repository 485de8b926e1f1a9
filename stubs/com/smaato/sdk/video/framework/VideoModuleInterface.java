// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the video module; registers itself under its shaped name
// and its ad layer.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.video.ad.DiVideoAdLayer;

import aldavik.DiComponentFactory;

public final class VideoModuleInterface {
    public static void B(DiRegistry registry) {
        registry.registerFactory(DiVideoAdLayer.class, DiComponentFactory.videoAd);
    }

    public static void Y(VideoModuleInterface module, AdPresenterNameShaper shaper, DiRegistry registry) {
        registry.registerFactory(shaper.shapeName("Video", InterstitialAdPresenter.class), VideoModuleInterface.class, c -> module);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the ad-quality violation reporter's DI layer (its components are layer
// objects here).
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

import aldavik.DiComponentFactory;

public final class DiAdQualityViolationReporterLayer {
    public static void b(DiRegistry registry) {
        registry.registerFactory(DiAdQualityViolationReporterLayer.class, DiComponentFactory.adQualityReporter);
    }

    public static Object a(DiConstructor diConstructor) {
        return new DiAdQualityViolationReporterLayer();
    }
}

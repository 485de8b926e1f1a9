// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer; registers
// its component; each factory builds a new component, which is a layer object here.
package com.smaato.sdk.core.webview;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

import aldavik.DiComponentFactory;

public final class DiWebViewLayer {
    public static void b(DiRegistry registry) {
        registry.registerFactory(DiWebViewLayer.class, DiComponentFactory.webView);
    }

    public static Object c(DiConstructor diConstructor) {
        return new DiWebViewLayer();
    }
}

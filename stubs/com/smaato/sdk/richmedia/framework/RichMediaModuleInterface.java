// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media module; registers and builds the MRAID
// configurator.
package com.smaato.sdk.richmedia.framework;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.richmedia.mraid.MraidConfigurator;
import com.smaato.sdk.richmedia.mraid.RichMediaWebViewFactory;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;

import aldavik.DiComponentFactory;

public final class RichMediaModuleInterface {
    public static void b(RichMediaModuleInterface module, DiRegistry registry) {
        registry.registerFactory(MraidConfigurator.class, DiComponentFactory.richMediaModule);
    }

    public static Object g(DiConstructor c) {
        return new MraidConfigurator(c.get(RichMediaWebViewFactory.class), c.get(LoadedWebViewCache.class));
    }
}

/*
 * Checks the dependency-injection wiring for rich media and video ad components. It covers
 * registries filled by DiRegistrar and by ActionConsumer entries, DiConstructor lookups under
 * names built by AdPresenterNameShaper, and DiComponentFactory instances created with an index.
 * Each test builds its own registry or constructor, and only the shaper is shared as a field.
 */
package app.richmedia.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.DiAdLayer;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreLightModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.repository.DiAdRepository;
import com.smaato.sdk.core.resourceloader.DiResourceLoaderLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.ad.RichMediaAdResponseParser;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.ad.c_2;
import com.smaato.sdk.richmedia.mraid.RichMediaWebViewFactory;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;
import com.smaato.sdk.video.ad.DiVideoAdLayer;
import com.smaato.sdk.rewarded.framework.RewardedAdModuleInterface;
import com.smaato.sdk.video.vast.player.DiPlayerLayer;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldavik.DiComponentFactory;
import app.dispatch.ActionConsumer;

@RunWith(RobolectricTestRunner.class)
public class DiWiringTest {
    /**
     * Lookups use names the shaper forms from a format and a class, so registration and lookup
     * must use the same pair.
     */
    final AdPresenterNameShaper shaper = new AdPresenterNameShaper();

    @Test
    public void registeredBannerBuilderMapsEachAdToItsInteractorAndPresenter() {
        DiConstructor di = RichMediaBannerTest.richMediaDi(RuntimeEnvironment.getApplication(), new RichMediaWebViewFactory());
        // Looked up under the banner presenter name for the rich media format, the builder must be
        // a RichMediaBannerPresenter that loads HTML through WebViewHtmlLoader.
        c_2<?> builder = di.get(shaper.shapeName(DiRichMediaAdLayer.FORMAT, BannerAdPresenter.class), c_2.class);
        assertTrue(builder instanceof RichMediaBannerPresenter);
        assertTrue(builder.htmlLoader instanceof WebViewHtmlLoader);

        RichMediaAdObject ad = new RichMediaAdObject("<p>ad</p>");
        // The builder's interactor factory and a DiObjectMapper with "richmedia" and 1 both turn
        // the ad object into an interactor holding that same object. The presenter factory then
        // wraps that interactor.
        RichMediaAdInteractor interactor = builder.interactorFactory.apply(ad);
        assertSame(ad, interactor.adObject);
        assertSame(ad, ((RichMediaAdInteractor) new DiObjectMapper(di, "richmedia", 1).apply(ad)).adObject);
        a_2 presenter = (a_2) builder.presenterFactory.apply(interactor);
        assertSame(interactor, presenter.adInteractor);
    }

    @Test
    public void videoRegistrarRegistersThePlayerLayer() {
        DiRegistry registry = new DiRegistry();
        // Registering with "video" and 1 has to place a DiPlayerLayer under the video format's
        // name for the lookup below.
        new DiRegistrar(shaper, "video", 1).accept(registry);
        Object player = new DiConstructor(registry).get(shaper.shapeName(DiVideoAdLayer.FORMAT, DiPlayerLayer.class), DiPlayerLayer.class);
        assertTrue(player instanceof DiPlayerLayer);
    }

    @Test
    public void eachIndexBuildsItsOwnComponentAnewAndUnlistedOnesFallToTheVideoModule() {
        DiConstructor di = new DiConstructor();
        // Each static factory yields an object of its own kind from a DiConstructor built with no
        // registrations.
        assertTrue(DiComponentFactory.remoteConfig.get(di) instanceof DiRemoteConfig);
        assertTrue(DiComponentFactory.richMediaAd.get(di) instanceof RichMediaAdResponseParser);
        assertTrue(DiComponentFactory.richMediaAdCache.get(di) instanceof LoadedWebViewCache);
        assertTrue(DiComponentFactory.richMediaLight.get(di) instanceof RichMediaWebViewFactory);
        assertTrue(DiComponentFactory.videoModule.get(di) instanceof DiVideoAdLayer);
        // An index that none of the listed factories use, 99 here, falls back to the video layer.
        assertTrue(new DiComponentFactory(99).get(di) instanceof DiVideoAdLayer);
        // The two resource loader factories return different objects.
        assertNotSame(DiComponentFactory.resourceLoaderFirst.get(di), DiComponentFactory.resourceLoaderSecond.get(di));
    }

    @Test
    public void eachRegisteringActionRegistersItsOwnModule() {
        DiRegistry registry = new DiRegistry();
        // Ten register actions run against one registry, and the check below expects one module
        // key from each.
        for (ActionConsumer register : new ActionConsumer[]{ActionConsumer.registerAdLayer, ActionConsumer.registerBrowserLayer,
                ActionConsumer.registerCoreLight, ActionConsumer.registerLocationAware, ActionConsumer.registerNetworkLayer,
                ActionConsumer.registerAdRepository, ActionConsumer.registerResourceLoader, ActionConsumer.registerWebViewLayer,
                ActionConsumer.registerIahbModule, ActionConsumer.registerRewardedModule}) {
            register.accept(registry);
        }
        Set<String> modules = new TreeSet<>();
        for (Class<?> module : new Class<?>[]{DiAdLayer.class, DiBrowserLayer.class, CoreLightModuleInterface.class,
                DiLocationAware.class, DiNetworkLayer.class, DiAdRepository.class, DiResourceLoaderLayer.class,
                DiWebViewLayer.class, IahbModuleInterface.class, RewardedAdModuleInterface.class}) {
            modules.add(module.getName());
        }
        // The keys must be exactly the ten module class names, none missing and none extra.
        // TreeSet makes the comparison independent of order.
        assertEquals(modules, new TreeSet<>(registry.factories.keySet()));
    }
}

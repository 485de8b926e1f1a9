/*
 * Maps each of thirty integer indices to one static factory method in the SDK's component classes,
 * so one ClassFactory type serves as thirty providers. Each shared instance below is built once
 * with a fixed index. When get is called with a DiConstructor, the switch on that index passes the
 * constructor to the matching static method and returns what it builds. Apart from the index, the
 * instances hold no state.
 */
package aldavik;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.repository.DiAdRepository;
import com.smaato.sdk.core.resourceloader.DiResourceLoaderLayer;
import com.smaato.sdk.core.ub.DiUnifiedBidding;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.image.ad.DiImageAdLayer;
import com.smaato.sdk.image.framework.ImageModuleInterface;
import com.smaato.sdk.interstitial.DiInterstitial;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.DiRewardedAds;
import com.smaato.sdk.rewarded.csm.RewardedCsmModuleInterface;
import com.smaato.sdk.rewarded.repository.DiRewardedAdRepositoryLayer;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.ad.DiVideoAdLayer;

/**
 * Implements ClassFactory by dispatching on index instead of by subclass, so adding a provider
 * means adding both a constant and a switch case with the same number.
 */
public final class DiComponentFactory implements ClassFactory {

    // Shared instances, one per component index
    public static final DiComponentFactory remoteConfig = new DiComponentFactory(0);
    public static final DiComponentFactory adRepository = new DiComponentFactory(1);
    /**
     * Indices 2 and 3 both route to DiResourceLoaderLayer, but through different static methods,
     * so these two instances are not interchangeable.
     */
    public static final DiComponentFactory resourceLoaderFirst = new DiComponentFactory(2);
    public static final DiComponentFactory resourceLoaderSecond = new DiComponentFactory(3);
    public static final DiComponentFactory unifiedBidding = new DiComponentFactory(4);
    public static final DiComponentFactory adQualityReporter = new DiComponentFactory(5);
    public static final DiComponentFactory webView = new DiComponentFactory(6);
    public static final DiComponentFactory iahbModule = new DiComponentFactory(7);
    public static final DiComponentFactory imageAd = new DiComponentFactory(8);
    public static final DiComponentFactory imageModule = new DiComponentFactory(9);
    /**
     * Indices 9, 10 and 11 all dispatch into ImageModuleInterface through three different methods;
     * the field names are only labels, and the switch in get decides what is built.
     */
    public static final DiComponentFactory imageCache = new DiComponentFactory(10);
    public static final DiComponentFactory imageDisplay = new DiComponentFactory(11);
    public static final DiComponentFactory interstitial = new DiComponentFactory(12);
    public static final DiComponentFactory interstitialCallbacks = new DiComponentFactory(13);
    public static final DiComponentFactory nativeModule = new DiComponentFactory(14);
    public static final DiComponentFactory nativeModuleLoader = new DiComponentFactory(15);
    public static final DiComponentFactory rewardedAds = new DiComponentFactory(16);
    public static final DiComponentFactory rewardedCsm = new DiComponentFactory(17);
    public static final DiComponentFactory rewardedCsmCache = new DiComponentFactory(18);
    public static final DiComponentFactory rewardedRepository = new DiComponentFactory(19);
    public static final DiComponentFactory rewardedRepositoryCache = new DiComponentFactory(20);
    public static final DiComponentFactory richMediaAd = new DiComponentFactory(21);
    public static final DiComponentFactory richMediaAdCache = new DiComponentFactory(22);
    public static final DiComponentFactory richMediaModule = new DiComponentFactory(23);
    public static final DiComponentFactory richMediaLight = new DiComponentFactory(24);
    public static final DiComponentFactory richMediaLightCache = new DiComponentFactory(25);
    public static final DiComponentFactory richMediaLightOverlay = new DiComponentFactory(26);
    public static final DiComponentFactory richMediaLightPlayer = new DiComponentFactory(27);
    public static final DiComponentFactory videoAd = new DiComponentFactory(28);
    /**
     * Index 29 has no case of its own in get and is served by the default branch.
     */
    public static final DiComponentFactory videoModule = new DiComponentFactory(29);

    /**
     * Selects the branch taken in get; it is set once in the constructor and never reassigned.
     */
    public final int index;

    /**
     * The constructor is public, so any int can be passed; an index outside 0 to 28 reaches the
     * default branch instead of failing.
     */
    public DiComponentFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // For example, remoteConfig has index 0, so get returns DiRemoteConfig.b(diConstructor);
        // videoAd has index 28, so it returns DiVideoAdLayer.b(diConstructor).
        switch (index) {
            case 0:
                return DiRemoteConfig.b(diConstructor);
            case 1:
                return DiAdRepository.c(diConstructor);
            case 2:
                return DiResourceLoaderLayer.d(diConstructor);
            case 3:
                return DiResourceLoaderLayer.c(diConstructor);
            case 4:
                return DiUnifiedBidding.a(diConstructor);
            case 5:
                return DiAdQualityViolationReporterLayer.a(diConstructor);
            case 6:
                return DiWebViewLayer.c(diConstructor);
            case 7:
                return IahbModuleInterface.c(diConstructor);
            case 8:
                return DiImageAdLayer.g(diConstructor);
            case 9:
                return ImageModuleInterface.i(diConstructor);
            case 10:
                return ImageModuleInterface.b(diConstructor);
            case 11:
                return ImageModuleInterface.f(diConstructor);
            case 12:
                return DiInterstitial.f(diConstructor);
            case 13:
                return DiInterstitial.h(diConstructor);
            case 14:
                return NativeModuleInterface.c(diConstructor);
            case 15:
                return NativeModuleInterface.a(diConstructor);
            case 16:
                return DiRewardedAds.a(diConstructor);
            case 17:
                return RewardedCsmModuleInterface.b(diConstructor);
            case 18:
                return RewardedCsmModuleInterface.i(diConstructor);
            case 19:
                return DiRewardedAdRepositoryLayer.d(diConstructor);
            case 20:
                return DiRewardedAdRepositoryLayer.c(diConstructor);
            case 21:
                return DiRichMediaAdLayer.k(diConstructor);
            case 22:
                return DiRichMediaAdLayer.i(diConstructor);
            case 23:
                return RichMediaModuleInterface.g(diConstructor);
            case 24:
                return RichMediaLightModuleInterface.e(diConstructor);
            case 25:
                return RichMediaLightModuleInterface.o(diConstructor);
            case 26:
                return RichMediaLightModuleInterface.m(diConstructor);
            case 27:
                return RichMediaLightModuleInterface.l(diConstructor);
            case 28:
                return DiVideoAdLayer.b(diConstructor);
            // Handles index 29 and every other value, negatives included, so every call to get
            // ends in a call to one of the factory methods.
            default:
                return DiVideoAdLayer.f(diConstructor);
        }
    }
}

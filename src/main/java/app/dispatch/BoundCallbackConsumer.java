/*
 * Binds one object at construction and, on each accept, applies an id-selected operation to that
 * object and the incoming argument. Branches forward the pair to static helpers, call a builder
 * setter on the stored object, or notify a listener with a value taken from the stored object or
 * its enclosing instance. Some branches first clear a reference or restore state before acting.
 * Case 4 hands off to EventConsumer with id 1, binding both the callback and the received Intent.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.ModuleInterface;
import com.smaato.sdk.core.init.ModuleInterfaceUtils;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.image.ad.c_2;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenter;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl;
import com.smaato.sdk.interstitial.csm.InterstitialCsmAdPresenterImpl$a;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.model.ub.UBRemoteSource;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdParameters;

import app.callbacks.EventConsumer;

import java.util.concurrent.atomic.AtomicReference;

//using stored argument and callback with second argument
public final class BoundCallbackConsumer implements Consumer {
    /**
     * The bound operand. Its type depends on actionId and is only checked when accept casts it.
     */
    public final Object target;
    /**
     * Fixed at construction. It selects a single branch for every accept call on this instance.
     */
    public final int actionId;

    public BoundCallbackConsumer(Object argStored, int actionId) {
        this.actionId = actionId;
        this.target = argStored;
    }

    @Override
    public void accept(Object arg) {
        switch (actionId) {
            // Expiry is reported with the enclosing presenter of the stored listener, not with the
            // listener object.
            case 0: {
                BannerCsmAdPresenterImpl$a smaBannerNetworkEventListeneBase = (BannerCsmAdPresenterImpl$a) this.target;

                ((AdPresenter.Listener) arg).onTTLExpired(smaBannerNetworkEventListeneBase.this$0);
                break;
            }


            // Cases 1 and 2 keep a loader-related value bound and receive the BannerViewLoader as
            // the argument.
            case 1: BannerView.l((BannerViewLoader.d_2) this.target, (BannerViewLoader) arg); break;
            case 2: BannerView.h((AutoReloadInterval) this.target, (BannerViewLoader) arg); break;
            // The direction is reversed here: target is the loader, and the argument is the d_2
            // passed to loadAd.
            case 3: ((BannerViewLoader) this.target).loadAd((BannerViewLoader.d_2)arg); break;
            case 4: {
                a_2$a callback = (a_2$a) target;
                Intent intentActivity = (Intent) arg;

                // Passes the outer object's f field to Objects.onNotNull together with an
                // EventConsumer (id 1) that binds both the callback and the Intent.
                Objects.onNotNull(
                    callback.this$0.f,
                    new EventConsumer(callback, intentActivity, 1)
                );

                break;
            }
            case 5: ModuleInterfaceUtils.b((ModuleInterface) this.target, (DiRegistry) arg); break;
            case 6: ProcessLifecycleOwner.c((ProcessLifecycleOwner) this.target, (Handler) arg); break;
            case 7: SmaatoSdkInAppBidding.a((AtomicReference) this.target, (String) arg); break;
            case 8: {
                com.smaato.sdk.image.ad.a_2 staticAd = (com.smaato.sdk.image.ad.a_2) this.target;
                AdPresenter.Listener listener = (BannerAdPresenter.Listener) arg;

                // The null check on the stored ad runs before the listener is notified. The
                // listener itself is not checked first.
                java.util.Objects.requireNonNull(staticAd);

                listener.onAdImpressed(staticAd);
                break;
            }


            case 9: ImageAdInteractor.f((ImageAdInteractor) this.target, (Exception) arg); break;
            // Same flow as case 8, but the stored ad is a c_2 and the listener is an interstitial
            // one.
            case 10: {
                c_2 staticAd = (c_2) this.target;
                AdPresenter.Listener listener = (InterstitialAdPresenter.Listener) arg;

                java.util.Objects.requireNonNull(staticAd);

                listener.onAdImpressed(staticAd);
                break;
            }

            case 11: StaticImageAdContentView.a((View) this.target, (View.OnClickListener) arg); break;
            case 12: {
                // Cases 12 and 13 bind the value being reported and receive the EventListener that
                // is notified about it.
                InterstitialAd interstitialAd = (InterstitialAd) target;

                ((EventListener) arg).onAdClicked(interstitialAd);

                break;
            }

            case 13: {
                InterstitialRequestError interstitialRequestError = (InterstitialRequestError) target;

                ((EventListener) arg).onAdFailedToLoad(interstitialRequestError);

                break;
            }

            case 14: InterstitialCsmAdPresenterImpl.a((InterstitialCsmAdPresenterImpl) this.target, (InterstitialCsmAdPresenter.Listener) arg); break;
            case 15: {
                // Failure is reported with the enclosing presenter of the stored object, as in
                // case 0.
                InterstitialCsmAdPresenterImpl$a smaNativeNetworkEventListeneBase = (InterstitialCsmAdPresenterImpl$a) this.target;

                ((CsmAdPresenter.Listener) arg).onAdFailedToLoad(smaNativeNetworkEventListeneBase.this$0);

                break;
            }

            case 16: InterstitialCsmModuleInterface.a((InterstitialCsmModuleInterface) this.target, (DiRegistry) arg); break;
            case 17: UBRemoteSource.b((UbErrorReporting.Param) this.target, (UbErrorReporting) arg); break;
            case 18: NativeAdRendererImpl.b((NativeAdRendererImpl) this.target, (RichMediaAdContentView) arg); break;
            case 19: {
                NativeAdViewModel$a atViewModelAdapter = (NativeAdViewModel$a) this.target;

                NativeAdRenderer nativeAdRenderer = (NativeAdRenderer) arg;

                // Clears the view model's renderer reference before telling the renderer to
                // destroy its view.
                atViewModelAdapter.this$0.nativeAdRendererRef.clear();
                nativeAdRenderer.onDestroyView();
                break;
            }

            case 20: RewardedCsmAdPresenterImpl.d((RewardedCsmAdPresenterImpl) this.target, (RewardedCsmAdPresenter.Listener) arg); break;
            case 21: {
                // onAdExpanded receives the enclosing a_2 of the stored c_2, not the c_2 itself.
                com.smaato.sdk.richmedia.ad.a_2 outer = ((com.smaato.sdk.richmedia.ad.a_2.c_2) this.target).this$0;
                BannerAdPresenter.Listener listener = (BannerAdPresenter.Listener) arg;

                listener.onAdExpanded(outer);

                break;
            }

            case 22: RichMediaModuleInterface.b((RichMediaModuleInterface) this.target, (DiRegistry) arg); break;
            case 23: RichMediaLightModuleInterface.a((RichMediaLightModuleInterface) this.target, (DiRegistry) arg); break;
            case 24: MraidJsProperties.d((MraidException) this.target, (ErrorListener) arg); break;
            case 25: {
                MraidPresenterImpl$a mraidPresenterListenerBase = (MraidPresenterImpl$a) this.target;
                RichMediaAdContentView view = (RichMediaAdContentView) arg;

                // The context used to restore the original orientation comes from the argument
                // view.
                mraidPresenterListenerBase.this$0.orientationManager.restoreOriginalOrientation(view.getContext());
                break;
            }
            case 26: RichMediaHtmlUtils.a((StringBuilder) this.target, (String) arg); break;
            case 27: {
                ResizeManager resizeManager = (ResizeManager) target;
                ((ResizeManager.Listener) arg).onResized(resizeManager.d.getCloseButton());
                break;
            }
            // Cases 28 and default change the builder held in target using the incoming value.
            case 28: ((AdParameters.Builder) this.target).setXmlEncoded((Boolean) arg); break;
            // Any other id, including any above 28 or below 0, treats target as an Ad.Builder and
            // the argument as the Integer sequence.
            default: ((Ad.Builder) this.target).setSequence((Integer) arg); break;

        }
    }

}

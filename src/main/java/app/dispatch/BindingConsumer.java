/*
 * Pairs an object stored at construction with an action id, so that accept applies one fixed
 * two-value operation to that object and the argument it receives. Most branches cast both values
 * to the types their case expects and forward them to a static helper of the related class. Other
 * branches notify a listener using an object taken from the target or from the target's enclosing
 * instance (this$0), clear a reference and destroy a tracker, or run a runnable and then
 * reschedule. Case 5 chains into a PairBindingConsumer that carries both values forward.
 */
package app.dispatch;

import android.graphics.Rect;
import android.os.Handler;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenter;
import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.KeyValuePairs;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdRequestMapper;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.api.ApiAdRequest;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;
import com.smaato.sdk.core.init.AdPresenterModuleInterfaceUtils;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.interstitial.InterstitialAdActivity;
import com.smaato.sdk.nativead.NativeAdResponse;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenterImpl;
import com.smaato.sdk.richmedia.ad.b_2$a;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTracker;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

import java.util.concurrent.atomic.AtomicReference;

import interstitial.InterstitialEvent;

//using only binding pair (function and value)
public final class BindingConsumer implements Consumer {
    /**
     * Chooses the branch in accept and is fixed for the life of the instance.
     */
    public final int actionId;
    /**
     * The bound first operand. Its expected type depends on actionId, and a mismatch fails at the
     * cast in accept.
     */
    public final Object target;

    /**
     * The stored value comes first in the parameter list and the id second, which is the reverse
     * of the field order.
     */
    public BindingConsumer(Object argStored, int actionId) {
        this.actionId = actionId;
        this.target = argStored;
    }

    @Override
    public final void accept(Object argFirst) {
        switch (actionId) {
            // The listener is told about the failure through the stored object's enclosing
            // instance, not through the stored object itself.
            case 0: {
                BannerCsmAdPresenterImpl$a extra = (BannerCsmAdPresenterImpl$a) this.target;
                ((CsmAdPresenter.Listener) argFirst).onAdFailedToLoad(extra.this$0);
                break;
            }

            case 1: BannerView.a((BannerView) target, (BannerView.EventListener) argFirst); break;
            case 2: BannerViewLoader.z((BannerAdPresenter) target, (BannerView) argFirst); break;
            case 3: BannerViewLoader.w((BannerCsmAdPresenter) target, (BannerView) argFirst); break;
            case 4: AdRequestMapper.b((ApiAdRequest.Builder) target, (KeyValuePairs) argFirst); break;
            // Passes the outer object's f field to Objects.onNotNull together with a
            // PairBindingConsumer (id 3) that binds both the callback and the URL string, so that
            // follow-up has all three values.
            case 5: {
                a_2$a callback = (a_2$a) target;
                final String urlGoTo = (String) argFirst;

                Objects.onNotNull(
                    callback.this$0.f,
                    new PairBindingConsumer(callback, urlGoTo, 3)
                );

                break;
            }
            case 6: SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a_2) argFirst); break;
            case 7: AdPresenterModuleInterfaceUtils.a((AdPresenterModuleInterface) target, (DiRegistry) argFirst); break;
            case 8: ProcessLifecycleOwner.b((ProcessLifecycleOwner) target, (Handler) argFirst); break;
            case 9: ViewLifecycle.b((ViewLifecycle) target, (Lifecycle.Observer) argFirst); break;
            case 10: DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) argFirst); break;
            case 11: SmaatoSdkInAppBidding.b((AtomicReference) target, (InAppBiddingException) argFirst); break;
            case 12: {
                com.smaato.sdk.image.ad.a_2 staticAd = (com.smaato.sdk.image.ad.a_2) this.target;
                AdPresenter.Listener listener = (BannerAdPresenter.Listener) argFirst;

                // The null check on the stored ad runs before the listener is called. A null
                // listener still throws at the call on the next line.
                java.util.Objects.requireNonNull(staticAd);

                listener.onAdClicked(staticAd);
                break;
            }

            case 13: ImageAdInteractor.h((ImageAdInteractor) target, (Exception) argFirst); break;
            case 14: InterstitialAdActivity.a((InterstitialAdActivity) target, (InterstitialEvent) argFirst); break;
            case 15: NativeAdViewModel.c((NativeAdViewModel) target, (NativeAdResponse) argFirst); break;
            case 16: RewardedCsmAdPresenterImpl.h((RewardedCsmAdPresenterImpl) target, (RewardedCsmAdPresenter.Listener) argFirst); break;
            case 17: {
                com.smaato.sdk.richmedia.ad.a_2.a((com.smaato.sdk.richmedia.ad.a_2) target, (RichMediaVisibilityTracker) argFirst);
                break;
            }
            case 18: {
                b_2$a outerListener = (b_2$a) this.target;
                RichMediaVisibilityTracker tracker = (RichMediaVisibilityTracker) argFirst;

                // Clears reference d on the enclosing object before destroying the tracker, so d
                // does not keep pointing at a tracker that is being torn down.
                outerListener.this$0.d.set(null);
                tracker.destroy();

                break;
            }
            case 19: {
                com.smaato.sdk.richmedia.ad.b_2.d_2 d2 = (com.smaato.sdk.richmedia.ad.b_2.d_2) this.target;
                ((InterstitialAdPresenter.Listener) argFirst).onClose(d2.this$0);
                break;
            }

            case 20: RichMediaLightModuleInterface.h((RichMediaLightModuleInterface) target, (DiRegistry) argFirst); break;
            case 21: {
                RepeatableActionScheduler$a aScheduler = (RepeatableActionScheduler$a) this.target;
                Runnable runnable = (Runnable) argFirst;
                // The runnable runs first, and schedule is called only after it returns. An
                // exception thrown from run therefore skips the rescheduling.
                java.util.Objects.requireNonNull(aScheduler);
                runnable.run();
                aScheduler.this$0.schedule();
                break;
            }

            // In cases 22 through 27 the stored value is a piece of data (an exception, volume
            // level, state, flag, rect or placement type) and the argument is the callback. The
            // same data can then be delivered to whichever callback accepts it.
            case 22: MraidJsProperties.c((MraidException) target, (ErrorListener) argFirst); break;
            case 23: MraidInteractor.E((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) argFirst); break;
            case 24: MraidInteractor.z((MraidStateMachineFactory.State) target, (MraidInteractor.Callback) argFirst); break;
            case 25: MraidInteractor.b((Boolean) target, (MraidInteractor.Callback) argFirst); break;
            case 26: MraidInteractor.i((Rect) target, (MraidInteractor.Callback) argFirst); break;
            case 27: MraidInteractor.a((PlacementType) target, (MraidInteractor.Callback) argFirst); break;
            // Here the roles flip: target is the interactor itself, and the argument is the string
            // it opens.
            case 28: ((MraidInteractor) target).handleUrlOpen((String) argFirst); break;
            // Any id not listed, including any above 28 or below 0, is treated as an
            // MraidPresenterImpl target with a Whatever argument.
            default: MraidPresenterImpl.j((MraidPresenterImpl) target, (Whatever) argFirst); break;

        }
    }
}

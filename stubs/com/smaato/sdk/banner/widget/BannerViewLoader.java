// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the banner loader. It asks for nothing remote: the ad server's answer is
// its fill, null (no ad) unless set or a won bid gives it. It builds the presenter from that answer, shows its view,
// reports to the BannerView, and reloads after the interval while auto reload is on.
package com.smaato.sdk.banner.widget;

import android.os.Handler;
import android.os.Looper;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.csm.BannerCsmAdPresenter;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.richmedia.ad.c_2;

import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;

import app.dispatch.BindingConsumer;
import banner.callbacks.BannerAdTypeStrategy;
import banner.callbacks.BannerBiddingCallable;
import banner.callbacks.BannerViewLoaderAction;
import banner.callbacks.BannerViewLoaderFunction;
import banner.callbacks.BannerViewLoaderRunnable;
import banner.callbacks.BannerViewLoaderSupplierAction;
import banner.callbacks.BannerViewLoaderTaskRunnable;

public final class BannerViewLoader {
    public final BannerView bannerView;
    public final Logger logger = new Logger();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable reload = new BannerViewLoaderRunnable(this, 0);
    public c_2<BannerAdPresenter> presenterBuilder;
    public ApiAdResponse fill;
    public BannerAdSize adSize;
    public AdRequest request;
    public BannerAdPresenter presenter;
    public boolean autoReload = true;
    public long reloadIntervalMillis = 60_000;
    public boolean destroyed;

    final BannerAdPresenter.Listener presenterListener = new BannerAdPresenter.Listener() {
        @Override public void onAdImpressed(BannerAdPresenter p) { bannerView.onAdImpression(); }
        @Override public void onAdClicked(BannerAdPresenter p) { bannerView.onAdClicked(); }
        @Override public void onTTLExpired(BannerAdPresenter p) { new BannerViewLoaderRunnable(BannerViewLoader.this, 1).run(); }
        @Override public void onAdUnload(BannerAdPresenter p) { new BannerViewLoaderTaskRunnable(BannerViewLoader.this, 3).run(); }
        @Override public void onAdError(BannerAdPresenter p) { logger.error(LogDomain.AD, "Banner ad error"); }
    };

    /** A won in-app bid for an ad space: its ad markup is the fill. */
    public static final class d_2 {
        public final String publisherId;
        public final String adSpaceId;
        public final String adMarkup;

        public d_2(String publisherId, String adSpaceId, String adMarkup) {
            this.publisherId = publisherId;
            this.adSpaceId = adSpaceId;
            this.adMarkup = adMarkup;
        }
    }

    public BannerViewLoader(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void loadAd(String publisherId, String adSpaceId, BannerAdSize size) {
        adSize = size;
        new BannerViewLoaderAction(this, 0).invoke(new BannerViewLoaderFunction(this, 0).apply(Pair.of(publisherId, adSpaceId)));
    }

    public void loadAd(d_2 bid) {
        try {
            new BannerBiddingCallable(this, bid, 0).call();
        } catch (InAppBiddingException e) {
            b(this, e);
            return;
        }
        loadAd(bid.publisherId, bid.adSpaceId, adSize);
    }

    public void destroy() {
        x(this);
        j(this);
        destroyed = true;
    }

    public void disableAutoReload() {
        autoReload = false;
        x(this);
    }

    /** The request for a (publisher id, ad space id) pair. */
    public static Object e(BannerViewLoader loader, Pair pair) {
        return new AdRequest(new BannerAdTypeStrategy((String) pair.first, (String) pair.second, loader.adSize));
    }

    public static Object k(BannerViewLoader loader) {
        return loader.request;
    }

    public static Object g(BannerViewLoader loader) {
        return loader.presenter;
    }

    public static Object l(BannerViewLoader loader) {
        return loader.fill;
    }

    public static Object t(BannerViewLoader loader) {
        return loader.presenterBuilder;
    }

    public static void d(BannerViewLoader loader, AdRequest request) {
        if (loader.destroyed) return;
        x(loader);
        loader.request = request;
        ApiAdResponse response = (ApiAdResponse) new BannerViewLoaderSupplierAction(loader, 1).get();
        if (response == null) {
            new BannerViewLoaderSupplierAction(loader, 1).invoke(new NoSuchElementException(request.adTypeStrategy.getUniqueKey()));
            return;
        }
        c_2<BannerAdPresenter> builder = (c_2<BannerAdPresenter>) new BannerViewLoaderSupplierAction(loader, 0).get();
        builder.buildAdPresenter(response, new c_2.Listener<BannerAdPresenter>() {
            @Override public void onAdPresenterBuildSuccess(BannerAdPresenter presenter) { new BannerViewLoaderAction(loader, 2).invoke(presenter); }
            @Override public void onAdPresenterBuildError(Throwable error) { new BannerViewLoaderSupplierAction(loader, 0).invoke(error); }
        });
    }

    public static void h(BannerViewLoader loader, Throwable error) {
        loader.logger.info(LogDomain.AD, "No ad available for %s", error.getMessage());
        b(loader, error);
    }

    public static void p(BannerViewLoader loader, Throwable error) {
        loader.logger.error(LogDomain.AD, "Failed to build the banner: %s", error);
        b(loader, error);
    }

    /** The banner error a load failure is reported as. */
    public static Object B(Throwable error) {
        return error instanceof NoSuchElementException ? BannerError.NO_AD_AVAILABLE : BannerError.INTERNAL_ERROR;
    }

    /** Shows a presenter loaded elsewhere. */
    public static void f(BannerViewLoader loader, AdPresenter presenter) {
        n(loader, presenter);
    }

    public static void b(BannerViewLoader loader, Throwable error) {
        loader.bannerView.onAdFailedToLoad((BannerError) B(error));
        u(loader);
    }

    public static void n(BannerViewLoader loader, AdPresenter adPresenter) {
        if (loader.destroyed) {
            adPresenter.release();
            return;
        }
        j(loader);
        BannerAdPresenter presenter = (BannerAdPresenter) adPresenter;
        loader.presenter = presenter;
        presenter.setListener(loader.presenterListener);
        new BindingConsumer(presenter, 2).accept(loader.bannerView);
        loader.bannerView.onAdLoaded();
        u(loader);
    }

    /** Reloads the last request. */
    public static void a(BannerViewLoader loader) {
        AdRequest request = (AdRequest) new BannerViewLoaderFunction(loader, 0).get();
        if (request != null) d(loader, request);
    }

    /** The ad's time to live is over: reported, then a new ad is loaded. */
    public static void c(BannerViewLoader loader) {
        loader.bannerView.onTTLExpired();
        a(loader);
    }

    public static void u(BannerViewLoader loader) {
        loader.handler.removeCallbacks(loader.reload);
        if (loader.autoReload && !loader.destroyed && loader.request != null) {
            loader.handler.postDelayed(loader.reload, loader.reloadIntervalMillis);
        }
    }

    public static Object i(BannerViewLoader loader, d_2 bid) {
        loader.fill = new ApiAdResponse(bid.adMarkup.getBytes(StandardCharsets.UTF_8));
        return loader.fill;
    }

    public static void z(BannerAdPresenter presenter, BannerView view) {
        view.addView(presenter.getAdContentView(view.getContext()));
    }

    public static void w(BannerCsmAdPresenter presenter, BannerView view) {
        view.addView(presenter.getAdContentView(view.getContext()));
    }

    /** Takes the banner's ad off it. */
    public static void G(BannerView view) {
        j(view.loader);
    }

    public static void x(BannerViewLoader loader) {
        loader.handler.removeCallbacks(loader.reload);
    }

    public static void j(BannerViewLoader loader) {
        if (loader.presenter != null) {
            loader.presenter.release();
            loader.presenter = null;
        }
        loader.bannerView.removeAllViews();
    }
}

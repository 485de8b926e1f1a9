// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the banner view. It loads through its BannerViewLoader and tells its
// EventListener, on the main thread, of load, failure, impression, click and TTL expiry.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;

import app.dispatch.BindingConsumer;
import banner.callbacks.BannerViewActionRunnable;
import banner.callbacks.BannerViewListenerConsumer;
import banner.callbacks.BannerViewLoaderTaskRunnable;
import banner.callbacks.BannerViewRunnable;
import banner.callbacks.BooleanActionConsumer;
import banner.callbacks.MultiActionConsumer;

public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView view);
        void onAdFailedToLoad(BannerView view, BannerError error);
        void onAdImpression(BannerView view);
        void onAdClicked(BannerView view);
        void onAdTTLExpired(BannerView view);
    }

    public EventListener eventListener;
    public final BannerViewLoader loader = new BannerViewLoader(this);

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void loadAd(String publisherId, String adSpaceId, BannerAdSize size) {
        loader.loadAd(publisherId, adSpaceId, size);
    }

    public void setAutoReloadEnabled(boolean enabled) {
        new BooleanActionConsumer(enabled, 0).accept(loader);
    }

    public void destroy() {
        new BannerViewLoaderTaskRunnable(loader, 0).run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new BannerViewLoaderTaskRunnable(loader, 1).run();
    }

    @Override
    protected void onDetachedFromWindow() {
        new BannerViewLoaderTaskRunnable(loader, 2).run();
        super.onDetachedFromWindow();
    }

    public void onAdLoaded() {
        Threads.runOnUi(new BannerViewRunnable(this, 0));
    }

    public void onAdImpression() {
        Threads.runOnUi(new BannerViewRunnable(this, 1));
    }

    public void onTTLExpired() {
        Threads.runOnUi(new BannerViewActionRunnable(this, 0));
    }

    public void onAdClicked() {
        Threads.runOnUi(new BannerViewActionRunnable(this, 1));
    }

    public void onAdFailedToLoad(BannerError error) {
        Threads.runOnUi(() -> Objects.onNotNull(eventListener, new MultiActionConsumer(this, error, 0)));
    }

    public static void c(BannerView view) {
        Objects.onNotNull(view.eventListener, new BannerViewListenerConsumer(view, 0));
    }

    public static void f(BannerView view) {
        Objects.onNotNull(view.eventListener, new BannerViewListenerConsumer(view, 1));
    }

    public static void m(BannerView view) {
        Objects.onNotNull(view.eventListener, new BannerViewListenerConsumer(view, 2));
    }

    public static void k(BannerView view) {
        Objects.onNotNull(view.eventListener, new BindingConsumer(view, 1));
    }

    public static void a(BannerView view, EventListener listener) {
        listener.onAdClicked(view);
    }

    /** Loads the ad of a won in-app bid. */
    public static void l(BannerViewLoader.d_2 bid, BannerViewLoader loader) {
        loader.loadAd(bid);
    }

    public static void h(AutoReloadInterval interval, BannerViewLoader loader) {
        if (interval.seconds == 0) {
            loader.disableAutoReload();
        } else {
            loader.reloadIntervalMillis = interval.seconds * 1000L;
        }
    }

    public static void g(BannerView view, BannerError error, EventListener listener) {
        listener.onAdFailedToLoad(view, error);
    }

    public static void e(BannerView view, EventListener listener) {
        listener.onAdLoaded(view);
    }

    public static void i(BannerView view, EventListener listener) {
        listener.onAdImpression(view);
    }

    public static void d(BannerView view, EventListener listener) {
        listener.onAdTTLExpired(view);
    }

    public static void j(boolean enabled, BannerViewLoader loader) {
        if (enabled) {
            loader.autoReload = true;
            BannerViewLoader.u(loader);
        } else {
            loader.disableAutoReload();
        }
    }
}

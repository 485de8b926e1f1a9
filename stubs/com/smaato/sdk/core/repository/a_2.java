// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the ad repository (obfuscated names kept): logger a, loaders in flight c,
// loader maker e, cached unified-bidding markups b, error reporting f (none unless set). load() is a Flow of the
// presenter, through the app's AdRequestAction; loadCached() one from a cached markup, through the app's AdResponseAction.
package com.smaato.sdk.core.repository;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Emitter;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.ub.UbId;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import ads.AdRequestAction;
import ads.AdResponseAction;

public final class a_2 {
    /** Ends the request's flow with the loader's result and frees its key. */
    public static final class a_3 implements AdLoader.Listener {
        private final Emitter emitter;
        private final AdLoadersRegistry registry;
        private final AdTypeStrategy strategy;

        public a_3(Emitter emitter, AdLoadersRegistry registry, AdTypeStrategy strategy) {
            this.emitter = emitter;
            this.registry = registry;
            this.strategy = strategy;
        }

        @Override
        public void onAdLoadSuccess(AdLoader loader, AdPresenter presenter) {
            registry.unregister(strategy.getUniqueKey());
            emitter.onNext(presenter);
            emitter.onComplete();
        }

        @Override
        public void onAdLoadError(AdLoader loader, AdLoaderException exception) {
            registry.unregister(strategy.getUniqueKey());
            emitter.onError(exception);
        }
    }

    /** Why a cached response cannot be used. */
    public static final class b_2 extends Exception {
        public b_2(String message) {
            super(message);
        }
    }

    public final Logger a;
    public final Map<UbId, AdMarkup> b = new HashMap<>();
    public UbErrorReporting f;
    public final AdLoadersRegistry c;
    public final Supplier<AdLoader> e;

    public a_2(Logger logger, AdLoadersRegistry registry, Supplier<AdLoader> loaders) {
        this.a = logger;
        this.c = registry;
        this.e = loaders;
    }

    public Flow<AdPresenter> load(AdTypeStrategy strategy, AdRequest request, Map extras) {
        return Flow.create(new AdRequestAction(this, strategy, extras, request));
    }

    public Flow<AdPresenter> loadCached(UbId id, AdRequest request, AdTypeStrategy strategy) {
        return Flow.create(new AdResponseAction(this, id, request, strategy, 0));
    }
}

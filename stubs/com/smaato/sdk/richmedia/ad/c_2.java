// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media presenter builder (its obfuscated name kept). It parses the
// ad, loads its HTML into a web view, keeps that view, and gives the presenter its factory
// builds from the ad's interactor, or the error.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

import app.richmedia.wiring.HtmlLoader;

public class c_2<T> {
    public interface Listener<T> {
        void onAdPresenterBuildSuccess(T presenter);
        void onAdPresenterBuildError(Throwable error);
    }

    public final Logger logger;
    public final RichMediaAdResponseParser parser;
    public final Function<RichMediaAdObject, RichMediaAdInteractor> interactorFactory;
    public final Function<RichMediaAdInteractor, ? extends T> presenterFactory;
    public final HtmlLoader htmlLoader;
    public final LoadedWebViewCache cache;

    public c_2(Logger logger, RichMediaAdResponseParser parser,
               Function<RichMediaAdObject, RichMediaAdInteractor> interactorFactory,
               Function<RichMediaAdInteractor, ? extends T> presenterFactory,
               HtmlLoader htmlLoader, LoadedWebViewCache cache) {
        this.logger = logger;
        this.parser = parser;
        this.interactorFactory = interactorFactory;
        this.presenterFactory = presenterFactory;
        this.htmlLoader = htmlLoader;
        this.cache = cache;
    }

    public void buildAdPresenter(ApiAdResponse response, Listener<T> listener) {
        RichMediaAdObject adObject;
        try {
            adObject = (RichMediaAdObject) i(this, response);
        } catch (RuntimeException e) {
            listener.onAdPresenterBuildError(e);
            return;
        }
        htmlLoader.loadHtml(adObject.content).subscribe(view -> {
            cache.put(adObject, (RichMediaWebView) view);
            listener.onAdPresenterBuildSuccess(presenterFactory.apply(interactorFactory.apply(adObject)));
        }, error -> listener.onAdPresenterBuildError((Throwable) error));
    }

    public static Object i(c_2 builder, ApiAdResponse response) {
        return builder.parser.parse(response);
    }

    /** a and f turn a parse or load error into a flow that reports it. */
    public static com.smaato.sdk.core.flow.Flow<Object> a(Throwable error) {
        return com.smaato.sdk.core.flow.Flow.create(emitter -> emitter.onError(error));
    }

    public static com.smaato.sdk.core.flow.Flow<Object> f(Throwable error) {
        return a(error);
    }

    /** b builds the interactor of a parsed ad (the builder's interactor factory). */
    public static Object b(c_2 builder, RichMediaAdObject adObject) {
        return builder.interactorFactory.apply(adObject);
    }
}

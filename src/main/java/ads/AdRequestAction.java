/*
 * Bundles four captured values so one object can serve two callbacks. accept passes them, together
 * with a parse result, to VastTreeBuilder.b. invoke treats them as repository, strategy, extras
 * and request, and starts an ad load that reports to the given emitter. Each entry point casts the
 * fields differently, so the stored objects must match the entry point that gets called, or a
 * ClassCastException is thrown.
 */
package ads;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Emitter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.build.VastTreeBuilder;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Map;

public final class AdRequestAction implements Action1, NonNullConsumer {
    /**
     * The field names fit neither use exactly. For accept, the four fields are builder, consumer,
     * logger and API context. For invoke, they are repository, AdTypeStrategy, extras map and
     * AdRequest.
     */
    public final Object owner;
    public final Object listener;
    public final Object options;
    public final Object request;

    public AdRequestAction(Object obj, Object obj2, Object obj3, Object obj4) {
        this.owner = obj;
        this.listener = obj2;
        this.options = obj3;
        this.request = obj4;
    }

    @Override
    public final void accept(Object obj) {
        VastTreeBuilder.b((VastTreeBuilder) this.owner, (NonNullConsumer) this.listener, (Logger) this.options, (SomaApiContext) this.request, (ParseResult) obj);
    }

    @Override
    public final void invoke(Object obj) {
        com.smaato.sdk.core.repository.a_2 repository = (com.smaato.sdk.core.repository.a_2) this.owner;
        AdTypeStrategy strategy = (AdTypeStrategy) this.listener;
        Map extras = (Map) this.options;
        AdRequest adRequest = (AdRequest) this.request;
        Emitter emitter = (Emitter) obj;
        String uniqueKey = strategy.getUniqueKey();
        // If c reports zero or less remaining capacity for the strategy's unique key, the request
        // is logged as already in progress. The emitter is completed without emitting anything,
        // and no loader is taken from e.
        if (repository.c.remainingCapacity(uniqueKey) <= 0) {
            repository.a.info(LogDomain.CORE,
                    "Ad loading request for provided publisherId and adSpaceId was already in progress");
            emitter.onComplete();
        } else {
            // The loader is fully set up first, with listener, extras and a registration under the
            // unique key, and only then does requestAd start the load.
            AdLoader adLoader = repository.e.get();
            adLoader.setListener(new com.smaato.sdk.core.repository.a_2.a_3(emitter, repository.c, strategy));
            adLoader.setObjectExtras(extras);
            repository.c.register(uniqueKey, adLoader);
            adLoader.requestAd(adRequest, strategy);
        }
    }
}

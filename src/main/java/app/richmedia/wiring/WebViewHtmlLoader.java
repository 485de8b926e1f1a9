/*
 * Loads HTML by creating a Flow whose source is an EmitterSource of kind 12, built from this
 * loader and the HTML. The Flow is subscribed on the main scheduler, so the source runs on that
 * scheduler.
 */
package app.richmedia.wiring;

import android.content.Context;

import com.smaato.sdk.core.api.ApiParams;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Schedulers;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.mraid.RichMediaWebViewFactory;

import app.flow.EmitterSource;

public final class WebViewHtmlLoader implements HtmlLoader {

    public final Context context;
    public final Schedulers schedulers;
    public final RichMediaWebViewFactory factory;
    public final ApiParams apiParams;

    public WebViewHtmlLoader(Context context,
                      Schedulers schedulers,
                      RichMediaWebViewFactory factory,
                      ApiParams apiParams) {

        // Context, schedulers and factory are checked for null here, so a missing one fails at
        // construction rather than during a load, while apiParams is stored unchecked.
        this.context = Objects.requireNonNull(context);
        this.schedulers = Objects.requireNonNull(schedulers);
        this.factory = Objects.requireNonNull(factory);
        this.apiParams = apiParams;
    }

    @Override
    public final Flow loadHtml(String html) {
        return Flow.create(new EmitterSource(this, html, 12)).subscribeOn(schedulers.main());
    }
}

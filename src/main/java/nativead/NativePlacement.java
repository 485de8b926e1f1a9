package nativead;

import android.content.Context;
import android.text.TextUtils;

import ads.nativead.YahooNativeAdHandler;
import ads.uri.HandlerFactory;
import com.yahoo.ads.b0;
import com.yahoo.ads.e0_2;
import com.yahoo.ads.f0_2;
import logging.ContentFilter;

import java.util.concurrent.ConcurrentHashMap;

public final class NativePlacement extends f0_2 {

    public final HandlerFactory pexFactory;

    static {
        // Runs once when the class is loaded, before any instance exists.
        b0.f(NativePlacement.class);
    }

    public NativePlacement(Context context) {
        super(context, "com.yahoo.ads.nativeplacement", "Native Placement");
        pexFactory = new HandlerFactory(context);
    }

    /**
     * Adds the object factories for this placement to the registry.
     *
     * @return true if object factories are successfully added; false otherwise.
     */
    @Override
    public final boolean b() {
        // Registers NativeAd2 with its adapter and the default content filter. This method always
        // reports success.
        c(NativeAd2.class, YahooNativeAdHandler.class, ContentFilter.DEFAULT);
        return true;
    }

    /**
     * Registers the factory for the experience URI content type, unless one is already registered.
     */
    @Override
    public final void a() {
        HandlerFactory pexFactory = this.pexFactory;
        if (TextUtils.isEmpty("experience/uri-v1")) {
            e0_2.a.c("contentType cannot be null or empty.");
        } else if (pexFactory != null) {
            // Registrations are keyed in lower case, so a content type that differs only in case
            // maps to the same entry.
            String contentType = "experience/uri-v1".toLowerCase();
            ConcurrentHashMap registrations = e0_2.b;
            // The first registration wins. A later call leaves the existing factory in place and
            // only logs.
            if (registrations.containsKey(contentType)) {
                e0_2.a.l(String.format("A registration already exists for type <%s>", "experience/uri-v1"));
                return;
            }
            registrations.put(contentType, pexFactory);
        } else {
            e0_2.a.c("PEXFactory instance cannot be null.");
        }
    }
}

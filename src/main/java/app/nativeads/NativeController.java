/*
 * Sets up a static disk cache for native ad controllers and registers component factories keyed by
 * versioned content types. The constructor must run before b(), because the cache field is
 * assigned only there.
 */
package app.nativeads;

import android.content.Context;

import app.cache.DiskCache;

import com.yahoo.ads.b0;
import com.yahoo.ads.f0_2;
import com.yahoo.ads.l_2;

import java.io.File;

import nativeads.NativeAdComponent;

public final class NativeController extends f0_2
{
    public static DiskCache cache;

    static {
        b0.f(NativeController.class);
    }

    public NativeController(final Context context) {
        super(context, "com.yahoo.ads.yahoonativecontroller", "Yahoo Native Controller");
        final Object logger = DiskCache.logger;
        File file;
        try {
            final File filesDir = context.getFilesDir();
            // A leading slash in the child path still resolves beneath the files directory.
            file = new File(filesDir, "/com.yahoo.ads/YahooNativeController/");
        } catch (Exception e) {
            DiskCache.logger.d("Error getting root cache directory", e);
            // The cache is still created, just without a root directory
            file = null;
        }
        // The field is static, so each new controller replaces the cache shared by all instances.
        NativeController.cache = new DiskCache(file);
    }

    @Override
    public final void a() {
        l_2.b("yahoo/nativeAd-v1", new NativeAdComponent.Factory());
        l_2.b("text/*-v1", new TextComponent.Factory());
        l_2.b("image/*-v1", new ImageComponent.Factory());
        l_2.b("video/*-v1", new VideoAdSession.Factory());
        l_2.b("container/bundle-v1", new BundleComponent.Factory());
        l_2.b("rule/yahoo-native-impression-v1", new NativeImpressionRule.Factory());
    }

    @Override
    public final boolean b() {
        NativeController.cache.prepare();
        return true;
    }
}

/*
 * One class implements several single-method callback interfaces, and the int kind given at
 * construction decides what apply and test do. The fifteen shared instances carry kinds 0 to 14.
 * For apply, kind 2 encodes a LogEvent to bytes, kind 3 wraps a Runnable in a Flow, kinds 4, 8 and
 * 9 hand a Throwable to helpers, kinds 10 and 11 hand a String to VAST parsers, and every other
 * kind falls through to the static-resource parser. For test, kind 6 takes an AdMarkup and every
 * other kind a Boolean, while the remaining methods ignore kind.
 */
package callbacks;

import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.DiUnifiedBidding;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.ad.c_2;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.yahoo.ads.b0;
import com.yahoo.ads.n_2;
import com.yahoo.ads.u_2;

import com.yahoo.ads.YASAds;

import analytics.AnalyticsHolder;

import encoding.ObjectEncoder;

import events.LogEvent;

import app.ui.feed.ReportDialogFragment;

import reporting.EventEncoders;
import reporting.ReportingSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import tracking.Tracker;

import com.google.android.datatransport.Transformer;

public final class Dispatcher implements JsonParsing.Parser, Continuation, Transformer, Function1, Action1, Predicate, CheckedFunction, n_2.a_2, OnFailureListener {

    /**
     * Callers pick the instance whose kind matches the behaviour they need; apply and test cast
     * their argument without checking, so an instance of the wrong kind fails with
     * ClassCastException.
     */
    public static final Dispatcher zeroVariant = new Dispatcher(0);
    public static final Dispatcher oneVariant = new Dispatcher(1);
    public static final Dispatcher twoVariant = new Dispatcher(2);
    public static final Dispatcher threeVariant = new Dispatcher(3);
    public static final Dispatcher fourVariant = new Dispatcher(4);
    public static final Dispatcher fiveVariant = new Dispatcher(5);
    public static final Dispatcher sixVariant = new Dispatcher(6);
    public static final Dispatcher sevenVariant = new Dispatcher(7);
    public static final Dispatcher eightVariant = new Dispatcher(8);
    public static final Dispatcher nineVariant = new Dispatcher(9);
    public static final Dispatcher tenVariant = new Dispatcher(10);
    public static final Dispatcher elevenVariant = new Dispatcher(11);
    public static final Dispatcher twelveVariant = new Dispatcher(12);
    public static final Dispatcher thirteenVariant = new Dispatcher(13);
    public static final Dispatcher fourteenVariant = new Dispatcher(14);
    // Selects which behaviour the shared callback methods perform.
    public final int kind;

    /**
     * Any int is accepted; kinds that no switch names take the default branch of apply and test.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(n_2 source, u_2 error) {
        // Does not read kind. A null error means the update succeeded, so only a non-null error's
        // description reaches the message.
        b0 logger = YASAds.logger;
        if (error != null) {
            String message = "An error occurred updating handshake: " + error.description;
            logger.c(message);
        } else {
            logger.a("Handshake update completed successfully.");
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Does not read kind; the reader is passed straight to JsonParsing.readObject.
        return JsonParsing.readObject(jsonReader);
    }

    @Override
    public final Object then(Task task){
        // The task is not inspected, and every call yields the boxed Integer 403.
        Object settings = ReportingSettings.defaults;
        return 403;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds with no case, such as 0, 1, 5, 6, 7 or 12 to 14, reach the final return, so obj
        // must then be a String.
        switch (kind){
            case 2:
                LogEvent event = (LogEvent) obj;
                // A null event or a null shared encoder throws NullPointerException before any
                // bytes are written.
                Objects.requireNonNull(event);
                ObjectEncoder encoder = EventEncoders.encoder;
                Objects.requireNonNull(encoder);
                // The stream lives in memory only, and toByteArray hands back a fresh array of
                // exactly the bytes written.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // On an encoding failure the bytes written so far are returned.
                try {
                    encoder.encode(event, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            case 3:
                return Flow.fromRunnable((Runnable) obj);
            case 4:
                return BannerViewLoader.B((Throwable) obj);
            case 8:
                return c_2.a((Throwable) obj);
            case 9:
                return c_2.f((Throwable) obj);
            case 10:
                return MediaFileParser.a((String) obj);
            case 11:
                return RegistryXmlParser.c((String) obj);
        }
        // Default for every kind not listed above.
        return StaticResourceParser.a((String) obj);
    }

    @Override
    public final void invoke(Object obj) {
        // The argument is not used; reading the static field causes AnalyticsHolder to be
        // initialised on first use.
        Tracker tracker = AnalyticsHolder.tracker;
    }

    @Override
    public final boolean test(Object obj) {
        // Only kind 6 expects an AdMarkup; every other kind casts obj to Boolean.
        switch (kind){
            case 6:
                return DiUnifiedBidding.c((AdMarkup) obj);
        }
        return InterstitialModuleInterface.d((Boolean) obj);
    }

    @Override
    public final void onFailure(Exception e) {
        int code = ReportDialogFragment.requestCode;
    }
}

/*
 * Tests of several callers. The a_2 repository turns cached AdMarkup stored under a UbId into a
 * presenter or a typed failure. b_2 builds a video presenter from a media result. WrapperResolver
 * merges a wrapper's errors with the wrapped result's errors. AdResponseAction, used as the
 * completion listener of a short-link task, shares, copies or reports a story link. The
 * cached-markup tests record each ApiAdResponse the loader builds from, so they can check how the
 * markup was converted.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.ad.AdPresenterBuilderException;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.repository.AdLoadersRegistry;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.repository.a_2;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.b_2;
import com.smaato.sdk.video.vast.build.VastResult;
import com.smaato.sdk.video.vast.build.WrapperResolver;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ParseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ui.feed.ReportDialogFragment;
import banner.callbacks.BannerAdTypeStrategy;
import links.ShareResult;
import linkservice.LinkService;
import share.ShareTarget;

/** The kinds of AdResponseAction as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class AdResponseActionTest {
    /**
     * A loopback story URL used as the shared link and the dialog body.
     */
    static final String URL = "http://127.0.0.1/1/story";

    final BannerAdTypeStrategy strategy = new BannerAdTypeStrategy("pub", "space", BannerAdSize.XX_LARGE_320x50);
    final AdLoadersRegistry registry = new AdLoadersRegistry();
    final List<ApiAdResponse> built = new ArrayList<>();
    /**
     * Records each response before the normal build, so the tests can inspect the ApiAdResponse
     * made from the cached markup.
     */
    final AdLoader loader = new AdLoader() {
        @Override
        public void buildAdPresenter(AdTypeStrategy strategy, AdRequest request, ApiAdResponse response) {
            built.add(response);
            super.buildAdPresenter(strategy, request, response);
        }
    };
    final a_2 repository = new a_2(new Logger(), registry, () -> loader);
    final UbId id = new UbId("bid-1");

    /**
     * Stores markup under id with the given format and expiry in epoch milliseconds, then loads
     * it, collecting either the presenter or the error.
     */
    List<Object> loadCached(String format, long expiresAt) {
        repository.b.put(id, new AdMarkup("<div>ad</div>", format, expiresAt, "session-1", null));
        List<Object> results = new ArrayList<>();
        repository.loadCached(id, new AdRequest(strategy), strategy).subscribe(results::add, results::add);
        return results;
    }

    @Test
    public void aCachedMarkupBecomesThePresenter() {
        AdPresenter presenter = () -> {};
        loader.fill = presenter;
        // The expiry is 60 seconds ahead, so the markup is still valid. "Richmedia" maps to
        // RICH_MEDIA, the markup text becomes the body bytes, and counting is STANDARD.
        assertEquals(List.of(presenter), loadCached("Richmedia", System.currentTimeMillis() + 60000));
        assertEquals(AdFormat.RICH_MEDIA, built.get(0).getAdFormat());
        assertEquals("<div>ad</div>", new String(built.get(0).body));
        assertEquals(ImpressionCountingType.STANDARD, built.get(0).impressionCountingType);
    }

    @Test
    public void aMissingExpiredOrUnknownMarkupFailsAndIsReported() {
        // Error reporting is attached so each failure leaves a report string that can be checked.
        repository.f = new UbErrorReporting();
        List<Object> results = new ArrayList<>();
        // Nothing has been stored under id yet, so the load fails with NO_AD.
        repository.loadCached(id, new AdRequest(strategy), strategy).subscribe(results::add, results::add);
        assertEquals(AdLoader.Error.NO_AD, ((AdLoaderException) results.get(0)).getErrorType());

        // An expiry 1 ms in the past gives TTL_EXPIRED.
        results = loadCached("VIDEO", System.currentTimeMillis() - 1);
        assertEquals(AdLoader.Error.TTL_EXPIRED, ((AdLoaderException) results.get(0)).getErrorType());
        // The NO_AD report carries the ad space; the TTL report also carries the format and
        // session from the markup.
        assertEquals(List.of("NO_AD space", "TTL_EXPIRED space VIDEO session-1"), repository.f.reports);

        // The lowercase format "video" fails with IllegalArgumentException, and no presenter build
        // is started.
        results = loadCached("video", System.currentTimeMillis() + 60000);
        assertTrue(results.get(0) instanceof IllegalArgumentException);
        assertTrue(built.isEmpty());
    }

    @Test
    public void aVideoPresenterIsBuiltFromReadyMediaOrFailsWithoutIt() {
        List<Object> outcomes = new ArrayList<>();
        AdPresenterBuilder.Listener listener = new AdPresenterBuilder.Listener() {
            @Override public void onAdPresenterBuildSuccess(AdPresenterBuilder builder, AdPresenter presenter) { outcomes.add(presenter); }
            @Override public void onAdPresenterBuildError(AdPresenterBuilder builder, AdPresenterBuilderException exception) { outcomes.add(exception); }
        };
        VastScenario scenario = new VastScenario("http://127.0.0.1/ad.mp4");
        File media = new File("ad.mp4");
        b_2 builder = new b_2();
        // A left value carries a ready media file and gives a presenter; a right value carries a
        // failure and gives a builder exception.
        builder.buildAdPresenter(new SomaApiContext(), scenario, Either.left(media), listener);
        builder.buildAdPresenter(new SomaApiContext(), scenario, Either.right(new Exception("offline")), listener);
        assertSame(media, ((b_2.VideoPresenter) outcomes.get(0)).mediaFile);
        assertSame(scenario, ((b_2.VideoPresenter) outcomes.get(0)).scenario);
        assertTrue(outcomes.get(1) instanceof AdPresenterBuilderException);
    }

    @Test
    public void aWrapperTakesTheWrappedValueWithBothDocumentsErrors() {
        // Each document carries its own parse error, so the merge can be checked.
        ParseError wrapperError = new ParseError("Wrapper", null), wrappedError = new ParseError("Linear", null);
        VastResult wrapped = new VastResult.Builder().setValue("inline ad").setErrors(Set.of(wrappedError)).build();
        List<VastResult> results = new ArrayList<>();
        // The resolved result keeps the wrapped value and the union of both documents' errors.
        new WrapperResolver().resolve(new ParseResult<>("wrapper", List.of(wrapperError)), wrapped, results::add);
        assertEquals("inline ad", results.get(0).value);
        assertEquals(Set.of(wrapperError, wrappedError), results.get(0).errors);
    }

    /**
     * A dialog with a title, a subtitle and the story URL, which the share, copy and report paths
     * read.
     */
    ReportDialogFragment dialog() {
        ReportDialogFragment dialog = new ReportDialogFragment();
        dialog.title = "Stored story";
        dialog.subtitle = "7";
        dialog.bodyUrl = URL;
        return dialog;
    }

    @Test
    public void withoutAShortLinkTheEntryLinkIsSharedAndCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReportDialogFragment dialog = dialog();
        // In this test no short link comes back, so the action falls back to the entry URL it was
        // given.
        LinkService.getInstance().newLinkRequest().buildShortLink()
                .addOnCompleteListener(new AdResponseAction(dialog, Uri.parse(URL), ShareTarget.ANDROID, activity, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the dialog title, a newline, then the URL.
        assertEquals("Stored story\n" + URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The last analytics event is "share", with the target's name as its method.
        List<Object[]> events = FirebaseAnalytics.getInstance(activity).events;
        Object[] last = events.get(events.size() - 1);
        assertEquals("share", last[0]);
        assertEquals("ANDROID", ((android.os.Bundle) last[1]).getString("method"));
    }

    @Test
    public void aShortLinkReplacesTheLinkForCopyAndReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareResult shortLink = new ShareResult() {
            @Override public Uri getShortLink() { return Uri.parse("https://reader.page.link/abc"); }
            @Override public Uri getPreviewLink() { return null; }
        };
        ReportDialogFragment dialog = dialog();
        // The COPY target puts the short link, not the entry URL, on the clipboard.
        new AdResponseAction(dialog, Uri.parse(URL), ShareTarget.COPY, activity, 0).onComplete(Tasks.forResult(shortLink));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://reader.page.link/abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // REPORT with no short link opens an ACTION_SENDTO mail. Its body is the URL followed by
        // two newlines, and its subject ends with the dialog title.
        new AdResponseAction(dialog(), Uri.parse(URL), ShareTarget.REPORT, activity, 0).onComplete(Tasks.forResult(new ShareResult() {
            @Override public Uri getShortLink() { return null; }
            @Override public Uri getPreviewLink() { return null; }
        }));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(URL + "\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" — Stored story"));
    }
}

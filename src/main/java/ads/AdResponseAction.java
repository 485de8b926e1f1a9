/*
 * One object with three roles, each picked by the entry point that is called. accept uses kind to
 * forward to a video presenter step or to WrapperResolver.d. invoke turns cached ad markup, found
 * by UbId, into an ad response and builds a presenter that reports to an emitter. onComplete takes
 * a finished link task, picks the URL to share and hands it to the chosen share target. The four
 * object fields are cast differently in each role.
 */
package ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.simulizitamutz.app.R;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Emitter;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.build.VastResult;
import com.smaato.sdk.video.vast.build.WrapperResolver;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseResult;

import banner.callbacks.MultiActionConsumer;

import app.callbacks.EventConsumer;

import java.util.Set;

import links.ShareResult;

import app.ui.feed.ReportDialogFragment;

import share.ShareTarget;

import sharing.Share;

public final class AdResponseAction implements Action1, NonNullConsumer, OnCompleteListener {
    /**
     * Only accept reads kind: 1 selects the b_2.b call, and every other value selects
     * WrapperResolver.d. invoke and onComplete ignore it.
     */
    public final int kind;
    /**
     * For invoke, the four object fields hold repository, UbId, AdRequest and AdTypeStrategy. For
     * onComplete, they hold ReportDialogFragment, fallback Uri, ShareTarget and Activity.
     */
    public final Object repository;
    public final Object id;
    public final Object payload;

    public final Object context;

    /**
     * kind is the last constructor argument but is stored first. The other four keep their order
     * as repository, id, payload and context.
     */
    public AdResponseAction(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.repository = obj;
        this.id = obj2;
        this.payload = obj3;
        this.context = obj4;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 1:
                com.smaato.sdk.video.ad.b_2.b((com.smaato.sdk.video.ad.b_2)this.repository,
                        (SomaApiContext)this.id,
                        (VastScenario)this.payload,
                        (AdPresenterBuilder.Listener)this.context,
                        (Either)obj);
                return;

            // The default branch covers 0 and every kind other than 1.
            default:
                WrapperResolver.d((Set)this.repository,
                        (VastResult.Builder)this.id,
                        (ParseResult)this.payload,
                        (NonNullConsumer)this.context,
                        (VastResult)obj);
                return;
        }
    }


    @Override
    public final void invoke(Object obj) {

        // The whole body runs inside the try, so any Throwable, checked ones included, can leave
        // invoke through rethrow even though invoke declares no checked exceptions.
        try {

            com.smaato.sdk.core.repository.a_2 repository = (com.smaato.sdk.core.repository.a_2)this.repository;
            UbId id = (UbId)this.id;
            AdRequest payload = (AdRequest)this.payload;
            AdTypeStrategy context = (AdTypeStrategy)this.context;
            Emitter emitter = (Emitter)obj;

            // A null lookup result for this UbId is the only way into the no-cached-response
            // branch.
            final AdMarkup adMarkup = repository.b.get(id);

            // With no markup, a NO_AD exception and report parameters with only ad space and
            // publisher id are built. They are passed through Objects.onNotNull with repository.f
            // and a MultiActionConsumer of kind 3, and then the exception is thrown.
            if (adMarkup == null) {
                final AdLoaderException exception = new AdLoaderException(
                        AdLoader.Error.NO_AD,
                        new com.smaato.sdk.core.repository.a_2.b_2("Cached Ad Response is not found.")
                );
                final UbErrorReporting.Param param = UbErrorReporting.Param
                        .builder()
                        .setAdSpaceId(payload.getAdSettings().getAdSpaceId())
                        .setPublisherId(payload.getAdSettings().getPublisherId())
                        .build();
                Objects.onNotNull(repository.f, new MultiActionConsumer(exception, param, 3));
                throw exception;
            } else {
                // Builds the response from the markup. The format string is mapped by tag, the
                // markup text becomes bytes in the platform default charset, expiry and session id
                // are copied, and a null impression counting type falls back to STANDARD.
                final ApiAdResponse apiAdResponse = ApiAdResponse.builder()
                        .adFormat(tag(adMarkup.adFormat()))
                        .body(adMarkup.markup().getBytes())
                        .expiration(adMarkup.expiresAt())
                        .sessionId(adMarkup.sessionId())
                        .impressionCountingType(
                                adMarkup.impressionCountingType() != null ? adMarkup.impressionCountingType() : ImpressionCountingType.STANDARD)
                        .build();
                // Expiry is checked only after the response is built, so a format unknown to tag
                // throws before this check.
                if (apiAdResponse.getExpiration().isExpired()) {
                    final AdLoaderException exception = new AdLoaderException(
                            AdLoader.Error.TTL_EXPIRED,
                            new com.smaato.sdk.core.repository.a_2.b_2("Cached UB Ad Response has been already expired."));
                    // The expired branch reports more than the missing branch: format, creative id
                    // and session id are taken from the built response, and the result goes to an
                    // EventConsumer of kind 2.
                    final UbErrorReporting.Param param = UbErrorReporting.Param.builder()
                            .setAdSpaceId(payload.getAdSettings().getAdSpaceId())
                            .setPublisherId(payload.getAdSettings().getPublisherId())
                            .setAdFormat(apiAdResponse.getAdFormat())
                            .setCreativeId(apiAdResponse.getCreativeId())
                            .setSessionId(apiAdResponse.getSessionId())
                            .build();

                    Objects.onNotNull(repository.f, new EventConsumer(exception, param, 2));
                    throw exception;
                } else {
                    // For a valid cached response, a new loader from e gets a listener that wraps
                    // the emitter, c and the strategy. The loader is then given the ready response
                    // through buildAdPresenter, not through requestAd.
                    final AdLoader adLoader = repository.e.get();
                    adLoader.setListener(new com.smaato.sdk.core.repository.a_2.a_3(
                            emitter, repository.c, context));
                    adLoader.buildAdPresenter(context, payload, apiAdResponse);
                }

            }
        } catch (Throwable t) {
            // rethrow always throws, so this throw only tells the compiler the path ends.
            throw rethrow(t);
        }
    }

    /**
     * Four markup names map to fixed constants; for example "Img" gives STATIC_IMAGE. Any other
     * string goes to AdFormat.valueOf and must match a constant name exactly: "VIDEO" gives VIDEO,
     * and a string with no matching constant throws IllegalArgumentException. A null string makes
     * the switch throw NullPointerException.
     */
    private static AdFormat tag(@NonNull String adFormat) {
        switch (adFormat) {
            case "Native":
                return AdFormat.NATIVE;
            case "Img":
                return AdFormat.STATIC_IMAGE;
            case "Video":
                return AdFormat.VIDEO;
            case "Richmedia":
                return AdFormat.RICH_MEDIA;
            default:
                return AdFormat.valueOf(adFormat);
        }
    }


    @Override
    public final void onComplete(Task task) {

        final ReportDialogFragment dialog = ((ReportDialogFragment)repository);
        final Uri uri = ((Uri)id);
        final ShareTarget target = ((ShareTarget)payload);
        final Activity activity = ((Activity)context);

        final int reportCode = ReportDialogFragment.requestCode;

        try {
            Bundle shareBundle;
            String urlToShare = "";
            // A successful task can only supply a short link. A failed task always falls back to
            // the uri field.
            if (task.isSuccessful()) {
                if (((ShareResult) task.getResult()).getShortLink() != null) {
                    urlToShare = ((ShareResult) task.getResult()).getShortLink().toString();
                }
                if (((ShareResult) task.getResult()).getPreviewLink() != null) {
                    ((ShareResult) task.getResult()).getPreviewLink().toString();
                }
                // On success with no short link, or an empty one, dialog.bodyUrl keeps its earlier
                // value, not the fallback uri.
                if (!TextUtils.isEmpty(urlToShare)) {
                    // if we were able to create the link, we're gonna use it!
                    dialog.bodyUrl = urlToShare;
                }
                // The bundle is built after bodyUrl is settled, so it carries the chosen link.
                shareBundle = ActivityHelper.buildEntryInfo(dialog.subtitle, dialog.title, dialog.bodyUrl, "", "", "");
                // Targets are matched by enum name, ignoring case. FACEBOOK and any target not
                // listed here both share to the target's packageName.
                if (target.name().equalsIgnoreCase(ShareTarget.FACEBOOK.name())) {
                    ActivityHelper.shareToPackage(activity, shareBundle, target.packageName);
                } else if (target.name().equalsIgnoreCase(ShareTarget.MESSAGE.name())) {
                    ActivityHelper.shareViaMessage(activity, shareBundle);
                } else if (target.name().equalsIgnoreCase(ShareTarget.ANDROID.name())) {
                    ActivityHelper.shareViaAndroid(activity, shareBundle);
                } else if (target.name().equalsIgnoreCase(ShareTarget.COPY.name())) {
                    // COPY ignores the bundle and puts bodyUrl on the clipboard as plain text
                    // labelled "TEXT". If the clipboard service is missing or throws, the copy is
                    // skipped without notice.
                    final String copyLink = dialog.bodyUrl;
                    try {
                        final ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            ClipData clip = ClipData.newPlainText("TEXT", copyLink);
                            clipboard.setPrimaryClip(clip);
                        }
                    } catch (Exception ignored) {

                    }
                } else if (target.name().equalsIgnoreCase(ShareTarget.REPORT.name())) {
                    // REPORT emails the contact address from RemoteConfig. The subject is the
                    // report string, a dash and the title, and the body is bodyUrl followed by two
                    // newlines.
                    final String subject = String.format("%s — %s", activity.getString(R.string.report), dialog.title);
                    final String body = String.format("%s\n\n", dialog.bodyUrl);
                    ActivityHelper.sendEmail(activity, subject, body, RemoteConfig.getAppContactEmail());
                } else {
                    ActivityHelper.shareToPackage(activity, shareBundle, target.packageName);
                }
            } else {

                // On failure the fallback uri always overwrites bodyUrl, and then the same
                // per-target dispatch as the success branch runs.
                dialog.bodyUrl = uri.toString();
                shareBundle = ActivityHelper.buildEntryInfo(dialog.subtitle, dialog.title, dialog.bodyUrl, "", "", "");
                if (target.name().equalsIgnoreCase(ShareTarget.FACEBOOK.name())) {
                    ActivityHelper.shareToPackage(activity, shareBundle, target.packageName);
                } else if (target.name().equalsIgnoreCase(ShareTarget.MESSAGE.name())) {
                    ActivityHelper.shareViaMessage(activity, shareBundle);
                } else if (target.name().equalsIgnoreCase(ShareTarget.ANDROID.name())) {
                    ActivityHelper.shareViaAndroid(activity, shareBundle);
                } else if (target.name().equalsIgnoreCase(ShareTarget.COPY.name())) {
                    final String copyLink = dialog.bodyUrl;
                    try {
                        final ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            ClipData clip = ClipData.newPlainText("TEXT", copyLink);
                            clipboard.setPrimaryClip(clip);
                        }
                    } catch (Exception ignored) {

                    }
                } else if (target.name().equalsIgnoreCase(ShareTarget.REPORT.name())) {
                    final String subject = String.format("%s — %s", activity.getString(R.string.report), dialog.title);
                    final String body = String.format("%s\n\n", dialog.bodyUrl);
                    ActivityHelper.sendEmail(activity, subject, body, RemoteConfig.getAppContactEmail());
                } else {
                    ActivityHelper.shareToPackage(activity, shareBundle, target.packageName);
                }
            }

            // SharePost runs after every target branch, COPY and REPORT included, with the final
            // bodyUrl. An exception thrown earlier skips it, because the outer catch swallows
            // every Exception.
            Share.SharePost(activity, dialog.title, dialog.bodyUrl, target.name());

        } catch (Exception ignored) {

        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the given Throwable is thrown unchanged,
        // and the declared RuntimeException is never returned.
        throw (T) thrown;
    }


}

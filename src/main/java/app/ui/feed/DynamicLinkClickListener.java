package app.ui.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.ActivityHelper;
import ads.RemoteConfig;

import callbacks.Dispatcher;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dynamiclinks.DynamicLinkCompleteListener;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import linkservice.LinkService;

import requests.LinkRequest;

/**
 * A click does nothing unless download is enabled.
 */
public final class DynamicLinkClickListener implements View.OnClickListener {
    public final ShareDialogFragment dialog;
    public final boolean isDownloadEnabled;
    public final String link;
    /** One pool for every click's link callbacks: repeated clicks add no threads beyond its three. */
    static final ExecutorService CALLBACK_POOL = Executors.newFixedThreadPool(3);

    public DynamicLinkClickListener(ShareDialogFragment shareDialogFragment, boolean bl, String string) {
        this.dialog = shareDialogFragment;
        this.isDownloadEnabled = bl;
        this.link = string;
    }

    @Override
    public final void onClick(final View view) {
        final ShareDialogFragment dialog = this.dialog;
        final boolean downloadEnabled = this.isDownloadEnabled;
        final String link = this.link;
        int n = ShareDialogFragment.INIT_MARKER;
        Objects.requireNonNull(dialog);
        if (downloadEnabled) {
            // link is a format string and itemId fills its first placeholder. For example, "v=%s"
            // with "42" gives "v=42". A bad pattern throws here, outside the try.
            final String format = String.format(link, dialog.itemId);
            // The config flag chooses the external browser over the in-app one.
            if (FirebaseRemoteConfig.getInstance().getBoolean("is_download_with_external_browser_yt")) {
                ActivityHelper.openInExternalBrowser(dialog.requireActivity(), format);
            } else {
                ActivityHelper.openInAppBrowser(dialog.requireActivity(), format);
            }

            // Create the dynamic link for the shared entry
            final Context requireContext=dialog.requireContext();
            final String title=dialog.title;
            final String entryLink=dialog.entryLink;

            try {
                // Uri.Builder encodes the query values. The entry link goes in "link", and "amv"
                // gets "6".
                final Uri.Builder builder=(new Uri.Builder())
                        .scheme("https")
                        .authority(RemoteConfig.getAppDynamicLinkDomain()).path("/")
                        .appendQueryParameter("link", entryLink);
                builder.appendQueryParameter("apn", "com.example.reader");
                builder.appendQueryParameter("amv", Integer.toString(6));
                final Uri dynamicLinkUri=builder.build();


                Executors.newSingleThreadExecutor();
                // The failure and completion callbacks run on the shared pool, not on the main thread.
                final ExecutorService executor= CALLBACK_POOL;
                new Handler(Looper.getMainLooper());

                final LinkRequest linkRequest=LinkService.getInstance().newLinkRequest();


                ((Bundle) linkRequest.params).putParcelable("dynamicLink", dynamicLinkUri);
                // Failures go to the share dialog's failure callback. On completion, the listener gets the long URI, the context
                // and the title. Any exception thrown while building is dropped after the browser
                // has already opened.
                linkRequest.buildShortLink()
                        .addOnFailureListener(executor, Dispatcher.zeroVariant)
                        .addOnCompleteListener(executor, new DynamicLinkCompleteListener(dynamicLinkUri,requireContext,title));
            } catch (final Exception ignored) {
            }

        }
    }
}

/*
 * Glide bitmap target that finishes a single-entry notification once its thumbnail has loaded.
 * NotificationHelper.showNewFeedsNotification creates it with a prepared builder, the plain-text
 * title and excerpt, the entry and a count string, and Glide then calls onResourceReady or
 * onLoadFailed. On success, the bitmap is added to the builder, a tap is wired to
 * EntryDetailActivity with the entry's fields, and the notification is posted as id 5001. On
 * failure, a text-only inbox notification is posted through showSplashNotification instead.
 */
package ads;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import model.Entry;

import com.simulizitamutz.app.R;

public final class NewEntryImageTarget extends CustomTarget<Bitmap> {

    /**
     * All fields are set once by the constructor; text is used only on API 31 and above, and
     * fallbackTitle only when the image fails to load.
     */
    public final NotificationHelper helper;
    public final NotificationCompat.Builder builder;
    public final String title;
    public final String text;
    public final Entry entry;
    public final String fallbackTitle;

    // Falls back to a text-only notification when the image cannot be loaded.
    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        NotificationCompat.Builder notificationBuilder = this.builder;
        notificationBuilder.setContentTitle(this.fallbackTitle);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        if (!TextUtils.isEmpty(this.title)) {
            inboxStyle.addLine(this.title);
            notificationBuilder.setContentText(this.title);
        }
        notificationBuilder.setStyle(inboxStyle);
        // Going through showSplashNotification means a tap opens SplashScreen rather than the
        // entry, and the post uses id 5002 rather than 5001.
        this.helper.showSplashNotification(notificationBuilder);
    }

    /**
     * The bitmap goes to the notification builder, not to a view, so there is nothing to release
     * here.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        boolean isAtLeastApi31 = Build.VERSION.SDK_INT >= 31;
        NotificationHelper notificationHelper = this.helper;
        NotificationCompat.Builder notificationBuilder = this.builder;
        String contentTitle = this.title;
        // Below API 31, the image goes into custom small and large layouts, and the excerpt text
        // is not shown in this branch.
        if (!isAtLeastApi31) {
            RemoteViews remoteViews = new RemoteViews(notificationHelper.getPackageName(), R.layout.notification_small);
            RemoteViews largeRemoteViews = new RemoteViews(notificationHelper.getPackageName(), R.layout.notification_large);
            remoteViews.setImageViewBitmap(R.id.notification_small_thumb, bitmap);
            largeRemoteViews.setImageViewBitmap(R.id.notification_large_thumb, bitmap);
            remoteViews.setImageViewResource(R.id.notification_small_icon, R.drawable.ic_notification_black);
            remoteViews.setTextViewText(R.id.notification_small_title, contentTitle);
            largeRemoteViews.setTextViewText(R.id.notification_large_title, contentTitle);
            notificationBuilder.setCustomContentView(remoteViews);
            notificationBuilder.setCustomBigContentView(largeRemoteViews);
        } else {
            String contentText = this.text;
            notificationBuilder.setLargeIcon(bitmap);
            notificationBuilder.setContentTitle(contentTitle);
            if (!TextUtils.isEmpty(contentText)) {
                notificationBuilder.setContentText(contentText);
            }
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            // Clearing the large icon for the expanded style keeps the bitmap from showing twice
            // next to the big picture.
            bigPictureStyle.bigLargeIcon(null);
            if (!TextUtils.isEmpty(contentText)) {
                bigPictureStyle.setSummaryText(contentText);
            }
            notificationBuilder.setStyle(bigPictureStyle);
        }
        Entry entry = this.entry;
        // The entry's id, post id, title, thumbnail and url travel together in one bundle under
        // the "i_bundle" extra.
        Bundle bundle = new Bundle();
        bundle.putInt("entry_id", entry.id);
        bundle.putString("post_id", entry.postId);
        bundle.putString("title", entry.title);
        bundle.putString("thumb_url", entry.thumbUrl);
        bundle.putString("b_url", entry.url);
        // The activity is named by a string, so it is resolved in the app's package when the
        // intent starts.
        Intent intent = new Intent().setClassName(notificationHelper.appContext, "feed.reader.app.ui.activities.feed.EntryDetailActivity");
        intent.addFlags(335544320);
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", true);
        intent.putExtra("is_single_layout", true);
        // The request code comes from System.nanoTime(), so each post gets its own PendingIntent
        // and its own extras rather than reusing an earlier one; only the flag value depends on
        // the API level.
        PendingIntent activity = ActivityHelper.isAtLeastApi31() ? PendingIntent.getActivity(notificationHelper.appContext, (int) System.nanoTime(), intent, 335544320) : PendingIntent.getActivity(notificationHelper.appContext, (int) System.nanoTime(), intent, 268435456);
        notificationBuilder.setContentIntent(activity);
        // A null tag with the fixed id 5001 means a newer single-entry notification replaces the
        // last one; postNotification also records "5001" for cancelSavedNotifications.
        notificationHelper.postNotification(null, 5001, notificationBuilder.build());
    }

    public NewEntryImageTarget(NotificationHelper notificationHelper, NotificationCompat.Builder notificationBuilder, String title, String text, Entry entry, String fallbackTitle) {
        super();
        this.helper = notificationHelper;
        this.builder = notificationBuilder;
        this.title = title;
        this.text = text;
        this.entry = entry;
        this.fallbackTitle = fallbackTitle;
    }
}

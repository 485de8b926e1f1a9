/*
 * Builds and posts the app's notifications. The constructor creates the notification channels on
 * API 26 and above, and showNewFeedsNotification and showActionNotification each fill a builder
 * and hand it on. Each post in this code goes through postNotification, which records the id and
 * tag in the "notification_ids" preference before notifying. cancelSavedNotifications later reads
 * that set, cancels each entry and clears it. The notifier and the system notification manager are
 * created lazily and cached, while appContext holds the application context used for intents and
 * preferences.
 */
package ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import settings.ThemeColors;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import model.Entry;

import org.jsoup.parser.Parser;

import com.simulizitamutz.app.R;

import feed.reader.app.SplashScreen;
import feed.reader.app.receiver.ActionReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NotificationHelper extends ContextWrapper {
    public NotificationManagerCompat notifier;
    public final Context appContext;
    public NotificationManager notificationManager;

    /**
     * Needs a "launchURL" value in data; without it, nothing is posted. The "notificationId"
     * string becomes the notification tag, so posts with different tags coexist under the fixed id
     * 777.
     */
    public static void showActionNotification(NotificationHelper helper, NotificationCompat.Builder builder, Data data) {
        PendingIntent broadcast;
        String notificationId = data.getString("notificationId");
        String launchUrl = data.getString("launchURL");
        String ctaText = data.getString("CTA");
        if (!TextUtils.isEmpty(launchUrl)) {
            // A tap is sent as a broadcast to ActionReceiver, carrying the URL plus the tag and id
            // that identify this notification.
            Intent intent = new Intent(helper.appContext, ActionReceiver.class);
            intent.setAction("com.x_myapp_x.app.service.CTA");
            intent.putExtra("launchURL", launchUrl);
            intent.putExtra("notificationTag", notificationId);
            intent.putExtra("notificationId", 777);
            if (ActivityHelper.isAtLeastApi31()) {
                // Using System.nanoTime() as the request code gives each post its own
                // PendingIntent, so extras from an earlier action notification are not reused;
                // only the flags differ by API level.
                broadcast = PendingIntent.getBroadcast(helper.appContext, (int) System.nanoTime(), intent, 335544320);
            } else {
                broadcast = PendingIntent.getBroadcast(helper.appContext, (int) System.nanoTime(), intent, 268435456);
            }
            // The call-to-action button is added only when CTA text exists, but the content tap
            // always uses the same broadcast.
            if (!TextUtils.isEmpty(ctaText)) {
                builder.addAction(0, ctaText, broadcast);
            }
            builder.setContentIntent(broadcast);
            // Recorded as "777:" plus the tag, for example "777:promo", which
            // cancelSavedNotifications later splits apart again.
            helper.postNotification(notificationId, 777, builder.build());
        }
    }

    /**
     * Stored ids, each with its tag after a colon when it has one, are passed to the notifier one
     * by one. Non-numeric and negative ids are skipped, since "-1" fails isDigitsOnly.
     */
    public final void cancelSavedNotifications() {
        try {
            Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(this.appContext).getStringSet("notification_ids", null);
            if (stringSet != null && !stringSet.isEmpty()) {
                for (String saved : stringSet) {
                    // The limit of 2 keeps any further colons inside the tag, so "777:a:b" gives
                    // id "777" and tag "a:b".
                    String[] idAndTag = saved.split(":", 2);
                    String id = idAndTag[0];
                    // isDigitsOnly accepts over-long numbers such as "99999999999", which then
                    // make parseInt throw and end up in the catch.
                    if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                        int parseInt = Integer.parseInt(id);
                        getNotifier().cancel(idAndTag.length > 1 ? idAndTag[1] : null, parseInt);
                    }
                }
                // Cancelled entries are dropped, so one saved per tag does not pile up.
                PreferenceManager.getDefaultSharedPreferences(this.appContext).edit().remove("notification_ids").apply();
            }
        } catch (Exception e) {
            // Any failure while reading or cancelling cancels every notification of the app
            // instead, and the saved set is left in place.
            getNotifier().cancelAll();
        }
    }

    /**
     * An empty list posts nothing. A single entry with both a title and a thumbnail is posted
     * later by NewEntryImageTarget. Every other case is posted at once through
     * showSplashNotification.
     */
    public final void showNewFeedsNotification(List<Entry> list) {
        if (!list.isEmpty()) {
            int size = list.size();
            NotificationCompat.Builder notificationBuilder;
            // On API 26 and above, the channel sets the importance, so the high channel is used;
            // older versions use the default channel and raise the priority on the builder
            // instead.
            if (ActivityHelper.isAtLeastApi26()) {
                if (size == 1) {
                    notificationBuilder = new NotificationCompat.Builder(this.appContext, "new_feeds_channel_high");
                } else {
                    notificationBuilder = new NotificationCompat.Builder(this.appContext, "new_feeds_channel_high");
                }
            } else {
                notificationBuilder = new NotificationCompat.Builder(this.appContext, "new_feeds_channel_default");
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
            applyDefaults(notificationBuilder);
            if (size == 1) {
                Entry entry = list.get(0);
                Resources resources = getResources();
                int pluralsRes = R.plurals.notification_new_posts;
                // The count string for a single entry, such as the singular form of
                // notification_new_posts for 1, becomes the fallback title.
                String quantityString = resources.getQuantityString(pluralsRes, size, new Object[]{Integer.valueOf(size)});
                // jsoup parsing turns HTML into plain text and decodes entities, so "A &amp; B"
                // becomes "A & B".
                String title = Parser.htmlParser().parseInput(entry.title, "").text();
                String description = Parser.htmlParser().parseInput(entry.excerpt, "").text();
                String thumbUrl = entry.thumbUrl;
                // The excerpt is decoded twice: jsoup's text then goes through Html.fromHtml, so
                // escaped markup such as "&lt;b&gt;x&lt;/b&gt;" ends up as plain "x".
                Spanned spanned = ActivityHelper.isAtLeastApi24() ? Html.fromHtml(description, 0) : Html.fromHtml(description);
                String text = String.valueOf(spanned);
                // Without a title or thumbnail there is nothing to load, so a text inbox
                // notification is built here and posted at once; a missing title leaves only the
                // count as the title.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(thumbUrl)) {
                    notificationBuilder.setContentTitle(quantityString);
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    if (!TextUtils.isEmpty(title)) {
                        inboxStyle.addLine(title);
                        notificationBuilder.setContentText(title);
                    }
                    notificationBuilder.setStyle(inboxStyle);
                } else {
                    // Glide loads the thumbnail asynchronously and NewEntryImageTarget posts the
                    // result, so the method returns here and never reaches showSplashNotification.
                    RequestBuilder<android.graphics.Bitmap> request = Glide.with(getApplicationContext()).asBitmap().load(thumbUrl);
                    request.into(new NewEntryImageTarget(this, notificationBuilder, title, text, entry, quantityString));
                    return;
                }
            } else {
                notificationBuilder.setContentTitle(getResources().getQuantityString(R.plurals.notification_new_posts, size, new Object[]{Integer.valueOf(size)}));
                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                ArrayList<String> titles = new ArrayList<>();
                // Entries with empty titles are left out both as inbox lines and from the joined
                // content text.
                for (int i = 0; i < size; i++) {
                    String entryTitle = list.get(i).title;
                    if (!TextUtils.isEmpty(entryTitle)) {
                        String plainText = Parser.htmlParser().parseInput(entryTitle, "").text();
                        inboxStyle.addLine(plainText);
                        titles.add(plainText);
                    }
                }
                // For more than seven entries, the summary counts the rest, so 10 entries give
                // more_plus with 3; every titled entry is still added as a line.
                if (size > 7) {
                    inboxStyle.setSummaryText(getString(R.string.more_plus, new Object[]{Integer.valueOf(size - 7)}));
                }
                if (!titles.isEmpty()) {
                    // Joined with commas, such as "First, Second", as the collapsed text; left
                    // unset when no entry has a title.
                    notificationBuilder.setContentText(TextUtils.join(", ", titles));
                }
                notificationBuilder.setStyle(inboxStyle);
            }
            showSplashNotification(notificationBuilder);
        }
    }

    /**
     * Shared setup for each builder here: the current time as timestamp, the accent color of the
     * current theme, and auto-cancel so a tap dismisses the notification.
     */
    public final void applyDefaults(NotificationCompat.Builder builder) {
        builder.setDefaults(-1);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setWhen(System.currentTimeMillis());
        builder.setColor(getAccentColor());
        builder.setAutoCancel(true);
    }

    public final NotificationManagerCompat getNotifier() {
        if (this.notifier == null) {
            this.notifier = NotificationManagerCompat.from(this);
        }
        return this.notifier;
    }

    /**
     * The stored theme name ("PINK" when unset) is normalized and mapped to a color resource by
     * ThemeColors, then resolved against appContext.
     */
    public final int getAccentColor() {
        int colorRes = ThemeColors.themeColorRes(ThemeColors.normalizeTheme(AppPrefs.getAppTheme(this.appContext)));
        return ContextCompat.getColor(this.appContext, colorRes);
    }

    /**
     * The id, and its tag after a colon, is saved before posting so cancelSavedNotifications can
     * find it. A prefs failure is ignored and the notification is still posted.
     */
    public final void postNotification(String tag, int id, Notification notification) {
        try {
            Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(this.appContext).getStringSet("notification_ids", null);
            // Work on a copy; the set returned by SharedPreferences must not be modified.
            Set<String> hashSet = stringSet == null || stringSet.isEmpty() ? new HashSet<>() : new HashSet<>(stringSet);
            // Entries are "id" or "id:tag", so 5002 with no tag gives "5002" and 777 with tag "n1"
            // gives "777:n1"; the set keeps each pair only once.
            hashSet.add(tag == null ? String.valueOf(id) : id + ":" + tag);
            PreferenceManager.getDefaultSharedPreferences(this.appContext).edit().putStringSet("notification_ids", hashSet).apply();
        } catch (Exception e) {
        }
        // Posting sits outside the try and after the save, so the id is normally on record before
        // the notification appears.
        getNotifier().notify(tag, id, notification);
    }

    /**
     * The fixed request code 5004 means every splash post maps to the same PendingIntent, and id
     * 5002 with no tag makes each new post replace the previous one.
     */
    public final void showSplashNotification(NotificationCompat.Builder builder) {
        Intent intent = new Intent(this.appContext, SplashScreen.class);
        PendingIntent activity;
        if (ActivityHelper.isAtLeastApi31()) {
            activity = PendingIntent.getActivity(this.appContext, 5004, intent, 201326592);
        } else {
            activity = PendingIntent.getActivity(this.appContext, 5004, intent, 134217728);
        }
        builder.setContentIntent(activity);
        postNotification(null, 5002, builder.build());
    }

    /**
     * appContext keeps the application context so that intents and preferences do not depend on
     * the caller's context. Channels are created on every construction; creating a channel whose
     * id already exists does not add a second one.
     */
    public NotificationHelper(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
        if (ActivityHelper.isAtLeastApi26()) {
            Uri defaultUri = RingtoneManager.getDefaultUri(2);
            AudioAttributes attributes = new AudioAttributes.Builder().setContentType(4).setUsage(6).build();
            // Four channels are set up: a default and a high channel for new feeds, a push channel
            // whose id and name come from resources, and one with lights, sound and vibration
            // turned off.
            NotificationChannel notificationChannel = new NotificationChannel("new_feeds_channel_default", getString(R.string.notification_channel_new_feeds_default), 3);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(getAccentColor());
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(defaultUri, attributes);
            notificationChannel.setLockscreenVisibility(1);
            getNotificationManager().createNotificationChannel(notificationChannel);
            NotificationChannel notificationChannel2 = new NotificationChannel("new_feeds_channel_high", getString(R.string.notification_channel_new_feeds_high), 4);
            notificationChannel2.enableLights(true);
            notificationChannel2.setLightColor(getAccentColor());
            notificationChannel2.enableVibration(true);
            notificationChannel2.setSound(defaultUri, attributes);
            notificationChannel2.setLockscreenVisibility(1);
            getNotificationManager().createNotificationChannel(notificationChannel2);
            NotificationChannel notificationChannel3 = new NotificationChannel(getString(R.string.notification_channel_fcm_default), getString(R.string.notification_channel_push_name), 4);
            notificationChannel3.enableLights(true);
            notificationChannel3.setLightColor(getAccentColor());
            notificationChannel3.enableVibration(true);
            notificationChannel3.setSound(defaultUri, attributes);
            notificationChannel3.setLockscreenVisibility(1);
            getNotificationManager().createNotificationChannel(notificationChannel3);
            NotificationChannel notificationChannel4 = new NotificationChannel(getString(R.string.notification_channel_one_signal_silent), getString(R.string.notification_channel_push_name), 0);
            notificationChannel4.enableLights(false);
            notificationChannel4.setSound((Uri) null, (AudioAttributes) null);
            notificationChannel4.enableVibration(false);
            getNotificationManager().createNotificationChannel(notificationChannel4);
        }
    }

    /**
     * Fetched lazily from the wrapped context by the "notification" service name and cached for
     * the channel calls in the constructor.
     */
    public final NotificationManager getNotificationManager() {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService("notification");
        }
        return this.notificationManager;
    }
}

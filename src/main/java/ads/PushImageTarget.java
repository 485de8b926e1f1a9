/*
 * Glide target that finishes a push notification built elsewhere. A loaded image makes it a
 * big-picture notification and a failed load makes it a big-text one. Either way the builder and
 * the work data then go to NotificationHelper.showActionNotification to be posted. Each instance
 * holds one builder, an optional preset bitmap, the title and text, and the work data.
 */
package ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PushImageTarget extends CustomTarget<Bitmap> {
    public final NotificationHelper owner;
    public final NotificationCompat.Builder notificationBuilder;
    /**
     * Optional preset large icon; when null, the downloaded image serves as the large icon too.
     */
    public final Bitmap bitmap;
    public final String text;
    public final Data workInfo;
    public final String title;

    public PushImageTarget(NotificationHelper notificationHelper, NotificationCompat.Builder notificationBuilder, Bitmap bitmap, String text, Data workInfo, String title) {
        this.owner = notificationHelper;
        this.notificationBuilder = notificationBuilder;
        this.bitmap = bitmap;
        this.text = text;
        this.workInfo = workInfo;
        this.title = title;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // The preset bitmap wins for the collapsed large icon, but the expanded picture always
        // uses the downloaded one.
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 == null) {
            bitmap2 = bitmap;
        }
        this.notificationBuilder.setLargeIcon(bitmap2);
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
        pictureStyle.bigPicture(bitmap);
        // Null hides the large icon while the picture is expanded, so the image is not shown
        // twice.
        pictureStyle.bigLargeIcon(null);
        String str = this.text;
        // An empty or null text leaves the picture without a summary line.
        if (!TextUtils.isEmpty(str)) {
            pictureStyle.setSummaryText(str);
        }
        this.notificationBuilder.setStyle(pictureStyle);
        NotificationHelper.showActionNotification(this.owner, this.notificationBuilder, this.workInfo);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.setBigContentTitle(this.title);
        // The title is bold, with the text on a new line; a null text prints as "null". For
        // example, "Sale" and "Half price" become "Sale\nHalf price". String.valueOf keeps only
        // the characters, so the bold is lost.
        String html = String.format("<b>%s</b><br>%s", this.title, this.text);
        // The flags overload of fromHtml needs API 24, and 0 is FROM_HTML_MODE_LEGACY.
        String text = String.valueOf(ActivityHelper.isAtLeastApi24() ? Html.fromHtml(html, 0) : Html.fromHtml(html));
        if (!TextUtils.isEmpty(text)) {
            // The same flattened string fills both the expanded body and the collapsed summary.
            textStyle.bigText(text);
            textStyle.setSummaryText(text);
        }
        this.notificationBuilder.setStyle(textStyle);
        NotificationHelper.showActionNotification(this.owner, this.notificationBuilder, this.workInfo);
    }

    /**
     * Nothing from the load is held here, so clearing needs no cleanup.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}

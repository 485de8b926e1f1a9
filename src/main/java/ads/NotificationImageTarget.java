package ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.work.b_2;

import c0.o_2;
import c0.p_2;
import c0.q;

public final class NotificationImageTarget extends m3.c_2<Bitmap> {
    public final NotificationHelper owner;
    public final q notificationBuilder;
    public final Bitmap bitmap;
    public final String text;
    public final b_2 workInfo;
    public final String title;

    public NotificationImageTarget(NotificationHelper notificationHelper, q notificationBuilder, Bitmap bitmap, String text, b_2 workInfo, String title) {
        this.owner = notificationHelper;
        this.notificationBuilder = notificationBuilder;
        this.bitmap = bitmap;
        this.text = text;
        this.workInfo = workInfo;
        this.title = title;
    }

    @Override // m3.c_2
    public final void c(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 == null) {
            bitmap2 = bitmap;
        }
        this.notificationBuilder.h(bitmap2);
        o_2 pictureStyle = new o_2();
        pictureStyle.e = bitmap;
        pictureStyle.d();
        String str = this.text;
        if (!TextUtils.isEmpty(str)) {
            pictureStyle.e(str);
        }
        this.notificationBuilder.l(pictureStyle);
        NotificationHelper.showActionNotification(this.owner, this.notificationBuilder, this.workInfo);
    }

    @Override // m3.c_2
    public final void e(Drawable drawable) {
        p_2 textStyle = new p_2();
        textStyle.b = q.c(this.title);
        // The title is bold, with the text on a new line; a null text prints as "null". For
        // example, "Sale" and "Half price" become "Sale\nHalf price". String.valueOf keeps only
        // the characters, so the bold is lost.
        String html = String.format("<b>%s</b><br>%s", this.title, this.text);
        // The flags overload of fromHtml needs API 24, and 0 is FROM_HTML_MODE_LEGACY.
        String text = String.valueOf(VersionUtils.isAtLeastNougat() ? Html.fromHtml(html, 0) : Html.fromHtml(html));
        if (!TextUtils.isEmpty(text)) {
            textStyle.d(text);
            textStyle.c = q.c(text);
            textStyle.d = true;
        }
        this.notificationBuilder.l(textStyle);
        NotificationHelper.showActionNotification(this.owner, this.notificationBuilder, this.workInfo);
    }

    @Override // m3.c_2
    public final void i(Drawable drawable) {
    }
}

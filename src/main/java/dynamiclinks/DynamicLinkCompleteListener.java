package dynamiclinks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.ActivityHelper;
import links.ShareResult;

/**
 * Ends the share of a dynamic link: the short link when the request gave one, else the long link,
 * goes with the title to the app the user picks.
 */
public final class DynamicLinkCompleteListener implements OnCompleteListener {
    public final Uri longLink;
    public final Context context;
    public final String title;

    public DynamicLinkCompleteListener(Uri longLink, Context context, String title) {
        this.longLink = longLink;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onComplete(Task task) {
        Uri link = longLink;
        if (task.isSuccessful() && ((ShareResult) task.getResult()).getShortLink() != null) {
            link = ((ShareResult) task.getResult()).getShortLink();
        }
        ActivityHelper.shareViaAndroid((Activity) context, ActivityHelper.buildEntryInfo(null, title, link.toString(), "", "", ""));
    }
}

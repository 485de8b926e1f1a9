package ads;

import android.content.Context;

// Bridge for ads/NotificationHelper.java (issue 5): cancels nothing.
public class NotificationHelper {
    public NotificationHelper(Context context) {
    }

    public final void cancelSavedNotifications() {
    }
}

/*
 * Intercepts OneSignal remote notifications and routes them through WorkManager. The
 * notification's id, title, body, images, launch URL and first action button id are copied into a
 * map. When both the URL and that button id are non-empty, the map becomes input for
 * NotificationWorker; otherwise only a one-time feed sync is enqueued. The event is then completed
 * with null, so OneSignal does not show the notification itself.
 */
package feed.reader.app.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import feed.reader.app.service.feed.FeedPeriodicSyncWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyNotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler
{
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent)
    {
        try
        {
            OSNotification notification = receivedEvent.getNotification();

            String notificationId = notification.getNotificationId();
            String title = notification.getTitle();
            String content = notification.getBody();
            String largeIcon = notification.getLargeIcon();
            String bigPicture = notification.getBigPicture();
            String launchURL = notification.getLaunchURL();
            List<OSNotification.ActionButton> actionButtons = notification.getActionButtons();

            Map<String, Object> data = new HashMap<>();
            data.put("notificationId", notificationId);
            data.put("title", title);
            data.put("content", content);
            data.put("bigPicture", bigPicture);
            data.put("largeIcon", largeIcon);
            data.put("launchURL", launchURL);

            String cta = null;
            if (actionButtons != null && actionButtons.size() > 0)
            {
                // Only the first action button counts, and its id becomes the CTA value.
                cta = actionButtons.get(0).getId();
                data.put("CTA", cta);
            }

            // Notifications without a link and an action button only trigger a feed sync
            if (TextUtils.isEmpty(launchURL) || TextUtils.isEmpty(cta))
            {
                // For example, a push with a launchURL but no action buttons ends up here.
                FeedPeriodicSyncWorker.enqueueOneTime(context);
            }
            else
            {
                // build() fails early if the data is too large for WorkManager
                Data inputData = new Data.Builder().putAll(data).build();

                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                        .setInputData(inputData)
                        .build();

                // This is a plain enqueue with no unique name, so each notification gets its own
                // worker.
                WorkManager.getInstance(context).enqueue(workRequest);

            }

        } catch(Exception e){}

        // Kept in a separate try so the event is completed even when building or enqueuing the
        // work above fails.
        try
        {
            receivedEvent.complete(null);
        }
        catch (Exception e) { }
    }
}

/*
 * Runs a WorkManager job that refreshes remote config, then builds a notification from the input
 * data when the user's notification settings allow it. The large icon is loaded synchronously on
 * the worker thread. The big picture is loaded asynchronously into PushImageTarget, which receives
 * the builder, icon, text, data and title. This class never posts the notification itself.
 */
package feed.reader.app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ads.NotificationHelper;
import ads.PushImageTarget;
import ads.RemoteConfig;

import com.bumptech.glide.Glide;
import com.simulizitamutz.app.R;

public class NotificationWorker extends Worker
{
	public final Context context;

	public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams)
	{
		super(context, workerParams);
		this.context = context;
	}

	@NonNull
	@Override
	public final Result doWork()
	{
		try
		{
			// If this throws, showNotification is skipped.
			RemoteConfig.fetchRemoteConfig(context);

			showNotification(getInputData());
		}
		catch (Exception e) {}

		// Success is returned even after an exception, so WorkManager never retries a failed
		// notification.
		return Result.success();
	}

	public final void showNotification(Data data)
	{
		// Both preferences default to true; turning off either one, for example
		// new_post_notifications, suppresses the notification.
		boolean allowed = (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("app_notifications", true)
				&& PreferenceManager.getDefaultSharedPreferences(context).getBoolean("new_post_notifications", true));

		if (allowed)
		{
			NotificationHelper notificationHelper = new NotificationHelper(context);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.appContext,
					notificationHelper.getString(R.string.notification_channel_fcm_default));
			notificationHelper.applyDefaults(builder);
			
			String title = data.getString("title");
			String content = data.getString("content");
			String largeIcon = data.getString("largeIcon");
			String bigPicture = data.getString("bigPicture");

			Bitmap largeIconBitmap = null;

			try
			{
				// submit().get() blocks until the image arrives; a missing URL or a failed load
				// leaves the icon null.
				largeIconBitmap = Glide.with(notificationHelper.getApplicationContext())
						.asBitmap()
						.load(largeIcon)
						.submit()
						.get();
			} catch(Exception e){}

			builder.setContentTitle(title);
			if (!TextUtils.isEmpty(content)) builder.setContentText(content);
			if (largeIconBitmap != null) builder.setLargeIcon(largeIconBitmap);
			// This load finishes later, so doWork can return before the target receives the
			// picture.
			Glide.with(notificationHelper.getApplicationContext())
					.asBitmap()
					.load(bigPicture)
					.into(new PushImageTarget(notificationHelper, builder, largeIconBitmap, content, data, title));

		}
	}
}

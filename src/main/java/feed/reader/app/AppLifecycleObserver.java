/*
 * Watches a lifecycle owner, keeps a static foreground flag in step with its start and stop
 * events, and enqueues background work with WorkManager on each stop. The periodic feed sync takes
 * its interval in minutes from Firebase Remote Config, needs a network connection, and is enqueued
 * under a unique name. A one-time TemplateClients job is enqueued alongside it under its own
 * unique name. Both use KEEP, so repeated stops do not stack duplicate jobs.
 */
package feed.reader.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import feed.reader.app.service.TemplateClients;
import feed.reader.app.service.feed.FeedPeriodicSyncWorker;

import java.util.concurrent.TimeUnit;

public class AppLifecycleObserver implements DefaultLifecycleObserver
{
	public final Context context;

	/**
	 * Static, so every instance shares one flag; it is false until the first onStart and is
	 * cleared only after the stop-time work has been enqueued.
	 */
	public static boolean inForeground;

	public AppLifecycleObserver(Context context) {
		this.context = context;
	}

	@Override
	public final void onCreate(@NonNull LifecycleOwner owner) {}

	@Override
	public final void onStart(@NonNull LifecycleOwner owner) {
		inForeground = true;
	}

	@Override
	public final void onResume(@NonNull LifecycleOwner owner) {}

	@Override
	public final void onPause(@NonNull LifecycleOwner owner) {}

	@Override
	public final void onStop(@NonNull LifecycleOwner owner)
	{
		scheduleRefreshWork(context);
		inForeground = false;
	}

	@Override
	public final void onDestroy(@NonNull LifecycleOwner owner) {}

	private static void scheduleRefreshWork(Context context)
	{
		long rx = FirebaseRemoteConfig.getInstance().getLong("app_sync_interval_in_minutes");
		// Values under 15 fall back to 60 minutes: 10 becomes 60, while 30 stays 30.
		long syncIntervalInMinutes = rx < 15L ?
				60L : rx;

		// Keeps the interval at or above WorkManager's minimum periodic interval, converted back
		// to whole minutes.
		if (TimeUnit.MINUTES.toMillis(syncIntervalInMinutes) < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
			syncIntervalInMinutes = TimeUnit.MILLISECONDS.toMinutes(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS);
		}

		PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(FeedPeriodicSyncWorker.class, syncIntervalInMinutes, TimeUnit.MINUTES)
				.setConstraints(new Constraints.Builder()
						.setRequiredNetworkType(NetworkType.CONNECTED)
						.build())
				.addTag("tag_periodic_refresh_work")
				.build();

		// An already scheduled periodic refresh is kept
		WorkManager.getInstance(context).enqueueUniquePeriodicWork("periodic_refresh_work_name",
				ExistingPeriodicWorkPolicy.KEEP, request);
		// TemplateClients runs with each of these until it has saved this package in the list
		// (is_template_client_saved), then returns at once.
		WorkManager.getInstance(context).enqueueUniqueWork("template_clients_work_name", ExistingWorkPolicy.KEEP,
				new OneTimeWorkRequest.Builder(TemplateClients.class).setConstraints(new Constraints.Builder()
						.setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
	}
}

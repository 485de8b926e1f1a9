/*
 * Handles the CTA broadcast: it opens the intent's launchURL in whatever activity views it, then
 * cancels the notification by its id alone and by tag plus id.
 */
package feed.reader.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.NotificationHelper;

public class ActionReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		try
		{
			if (intent != null && intent.getExtras() != null)
			{
				String action = intent.getAction();

				if ("com.x_myapp_x.app.service.CTA".equals(action))
				{
					String launchURL = intent.getStringExtra("launchURL");
					int notificationId = intent.getIntExtra("notificationId", 0);
					String notificationTag = intent.getStringExtra("notificationTag");
					Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchURL));
					// Needed because a receiver's context is not an activity. Any exception here,
					// such as no activity for the URL, is swallowed, and the cancel calls below
					// are then never reached.
					openBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(openBrowserIntent);
					new NotificationHelper(context).getNotifier().cancel(notificationId);
					new NotificationHelper(context).getNotifier().cancel(notificationTag, notificationId);
				}
			}
		} catch (Exception e) { }
	}
}

// Stand-in for the OneSignal 4 SDK (com.onesignal:OneSignal is not served here): only the
// notification service extension's handler type, which the manifest's meta-data names.
package com.onesignal;

import android.content.Context;

public class OneSignal {
	public interface OSRemoteNotificationReceivedHandler {
		void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent);
	}
}

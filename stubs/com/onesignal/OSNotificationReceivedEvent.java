// Stand-in for OneSignal 4's notification-received event (com.onesignal:OneSignal is not served
// here). complete(notification) hands back what the SDK should display: null displays nothing.
package com.onesignal;

public class OSNotificationReceivedEvent {
	private final OSNotification notification;
	private OSNotification toDisplay;

	public OSNotificationReceivedEvent(OSNotification notification) {
		this.notification = notification;
	}

	public OSNotification getNotification() {
		return notification;
	}

	public void complete(OSNotification toDisplay) {
		this.toDisplay = toDisplay;
	}
}

// Stand-in for OneSignal 4's received notification (com.onesignal:OneSignal is not served here).
// It reads a push payload given as JSON whose keys are the getters' names; a missing key is null.
package com.onesignal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OSNotification {
	private final JSONObject payload;

	public OSNotification(JSONObject payload) {
		this.payload = payload;
	}

	private String get(String key) {
		return payload.isNull(key) ? null : payload.optString(key);
	}

	public String getNotificationId() { return get("notificationId"); }

	public String getTitle() { return get("title"); }

	public String getBody() { return get("body"); }

	public String getLargeIcon() { return get("largeIcon"); }

	public String getBigPicture() { return get("bigPicture"); }

	public String getLaunchURL() { return get("launchURL"); }

	/** The payload's actionButtons array of {"id"} objects, or null without one. */
	public List<ActionButton> getActionButtons() {
		JSONArray array = payload.optJSONArray("actionButtons");
		if (array == null) return null;
		List<ActionButton> buttons = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject button = array.optJSONObject(i);
			if (button != null) buttons.add(new ActionButton(button.optString("id", null)));
		}
		return buttons;
	}

	public static class ActionButton {
		private final String id;

		public ActionButton(String id) {
			this.id = id;
		}

		public String getId() { return id; }
	}
}

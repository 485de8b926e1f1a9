// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// Values come from the defaults the app sets (an XML resource or a map); there is no server, so
// fetchAndActivate completes at once and activates the defaults set so far.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
	private static FirebaseRemoteConfig instance;
	private static Context appContext;

	private final Map<String, String> defaults = new HashMap<>();
	private final Map<String, String> active = new HashMap<>();
	private FirebaseRemoteConfigSettings settings;

	/** The app context that XML defaults are read from; FirebaseApp.initializeApp's part. */
	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return Tasks.forResult(null);
	}

	/** Reads a defaultsMap XML resource: entry elements with a key and a value. */
	public synchronized Task<Void> setDefaultsAsync(int resourceId) {
		try (XmlResourceParser parser = appContext.getResources().getXml(resourceId)) {
			String tag = null, key = null;
			for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlResourceParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
					key = parser.getText().trim();
				} else if (event == XmlResourceParser.TEXT && "value".equals(tag) && key != null) {
					defaults.put(key, parser.getText().trim());
					key = null;
				} else if (event == XmlResourceParser.END_TAG) {
					tag = null;
				}
			}
		} catch (Exception e) {
			return Tasks.forException(e);
		}
		return Tasks.forResult(null);
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		this.settings = settings;
		return Tasks.forResult(null);
	}

	public synchronized Task<Boolean> fetchAndActivate() {
		boolean changed = !active.equals(defaults);
		active.clear();
		active.putAll(defaults);
		return Tasks.forResult(changed);
	}

	public synchronized String getString(String key) {
		String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
		return value == null ? "" : value;
	}

	public boolean getBoolean(String key) {
		String value = getString(key);
		return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on");
	}

	public long getLong(String key) {
		try {
			return Long.parseLong(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

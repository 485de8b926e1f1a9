package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.IntSupplier;

/** Remote config values and ad fills set by a test, and taken back by reset() after it. */
public final class TestAds {
	private static final Set<String> keys = new HashSet<>();

	/** Sets and activates remote config values: key, value, key, value, ... */
	public static void config(String... keyValues) {
		Map<String, Object> values = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			values.put(keyValues[i], keyValues[i + 1]);
			keys.add(keyValues[i]);
		}
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
		FirebaseRemoteConfig.getInstance().fetchAndActivate();
	}

	public static void reset() {
		Map<String, Object> values = new HashMap<>();
		for (String key : keys) {
			values.put(key, "");
		}
		keys.clear();
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
		FirebaseRemoteConfig.getInstance().fetchAndActivate();
		MobileAds.setFill(false);
		AppLovinSdk.setFill(false);
		AudienceNetworkAds.setFill(false);
	}

	/** Runs the main looper's tasks one at a time until the failure count changes; the clock then. */
	private static long nextFailure(IntSupplier failures) {
		int count = failures.getAsInt();
		for (int i = 0; i < 10000 && failures.getAsInt() == count; i++) {
			shadowOf(Looper.getMainLooper()).runToNextTask();
		}
		assertEquals(count + 1, failures.getAsInt());
		return SystemClock.uptimeMillis();
	}

	/** Each failed load counts one more failure and loads again 2^failures s later (no fill fails again). */
	public static void assertRetriedWithBackoff(IntSupplier failures) {
		shadowOf(Looper.getMainLooper()).idle();
		long first = nextFailure(failures);
		int count = failures.getAsInt();
		// within 100 ms: other main-thread tasks of the screen may run between a failure and its retry
		assertEquals(1000L << count, nextFailure(failures) - first, 100);
	}
}

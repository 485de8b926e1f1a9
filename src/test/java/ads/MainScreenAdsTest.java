/*
 * Launches MainActivity under Robolectric after putting ad settings into Firebase Remote Config,
 * then checks the banner layouts and the interstitial state. Each test calls remoteConfig before
 * launch, so the screen reads the values when it is created. The @After hook clears the static
 * fill flags of all three ad SDKs, so a fill set in one test does not reach the next.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import feed.reader.app.StartTest;
import feed.reader.app.ui.activities.MainActivity;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's banner (and no ads for subscribers), through remote config and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenAdsTest {

	/**
	 * Writes the values as Remote Config defaults and then activates them. The interstitial is
	 * switched on and limited to once, so only the two network names vary between tests.
	 */
	static void remoteConfig(String bannerNetwork, String interstitialNetwork) {
		Map<String, Object> values = new HashMap<>();
		values.put("default_banner_ads_main_activity", bannerNetwork);
		values.put("default_interstitial_ads_main_activity", interstitialNetwork);
		values.put("show_interstitial_main_activity", "true");
		values.put("show_interstitial_once_main_activity", "true");
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
		FirebaseRemoteConfig.getInstance().fetchAndActivate();
	}

	/**
	 * Resets StartTest's view-model factory before each build, and the first test repeats this
	 * once per network. Idling the main looper then runs the tasks the screen posted during setup,
	 * so ad views are in place before the caller inspects them.
	 */
	static MainActivity launch() {
		StartTest.freshViewModelFactory();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@After
	public void noFill() {
		MobileAds.setFill(false);
		AppLovinSdk.setFill(false);
		AudienceNetworkAds.setFill(false);
	}

	@Test
	public void eachNetworkPutsItsBannerInTheBottomLayout() {
		// Maps each remote-config network name to the view class its banner must have. The key is
		// also the assertion message, so a failure names its network. HashMap order does not
		// matter here, because each pass launches a new activity.
		Map<String, Class<?>> views = new HashMap<>();
		views.put("admob", AdView.class);
		views.put("facebook", com.facebook.ads.AdView.class);
		views.put("applovin", MaxAdView.class);
		for (Map.Entry<String, Class<?>> network : views.entrySet()) {
			remoteConfig(network.getKey(), "");
			MainActivity main = launch();
			RelativeLayout bottom = main.findViewById(R.id.bannerLayoutBottom);
			assertEquals(network.getKey(), 1, bottom.getChildCount());
			assertTrue(network.getKey(), network.getValue().isInstance(bottom.getChildAt(0)));
			assertEquals(0, ((RelativeLayout) main.findViewById(R.id.bannerLayoutTop)).getChildCount());
		}
	}

	@Test
	public void subscriptionKeepsEveryAdOut() {
		// commit() writes the subscription flag synchronously, before launch reads it. AdMob fill
		// and AdMob for both placements are set, so the only thing that can explain the empty
		// bottom layout and the interstitial that is not ready is the subscription.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("has_subscription", true).commit();
		MobileAds.setFill(true);
		remoteConfig("admob", "admob");
		MainActivity main = launch();
		assertEquals(0, ((RelativeLayout) main.findViewById(R.id.bannerLayoutBottom)).getChildCount());
		assertTrue(!main.isInterstitialReady());
	}
}

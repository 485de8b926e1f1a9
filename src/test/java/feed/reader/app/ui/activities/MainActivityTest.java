/*
 * Robolectric tests of the main screen. They cover the category tabs and their entry lists, the
 * grid and compact layout toggle, and entry clicks that open the entry pager. They also cover
 * interstitial and native ads under different fill and subscription settings, pull-to-refresh
 * through WorkManager, per-category scroll positions, the contact and phone menus, the remote
 * update dialog and the VPN block screen. Each test seeds the shared database, starts MainActivity
 * and waits until the first seeded title is on screen. Remote Config defaults and ad settings are
 * shared singletons, so tearDown resets the keys these tests change and resets TestAds.
 */
package feed.reader.app.ui.activities;

import static feed.reader.app.StartTest.texts;
import static feed.reader.app.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.clockbyte.admobadapter.AdmobRecyclerAdapterWrapper;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import ads.AppPrefs;
import ads.TestAds;
import app.feed.ui.CompactEntriesFragment;
import app.feed.ui.EntriesFragment;
import app.feed.ui.EntryTabsFragment;
import app.ui.entrylist.CompactEntryAdapter;
import app.ui.entrylist.EntryAdapter;
import feed.reader.app.SplashScreen;
import feed.reader.app.MyApplication;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.ui.activities.feed.EntryDetailsActivity;
import model.Entry;
import model.Feed;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The Robolectric application, which is also the MyApplication holding the database and the
	 * WorkManager configuration.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private List<Feed> feeds;

	@Before
	public void setUp() throws Exception {
		// WorkManager is a static singleton: bind it to this test's Application and database.
		Configuration configuration = ((MyApplication) context).getWorkManagerConfiguration();
		// A fresh WorkManagerImpl built from the app's own configuration replaces the delegate
		// before any work is seeded or enqueued.
		WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
		// The seeded feeds. Index 0 belongs to the category shown in the first tab.
		feeds = StartTest.seed();
	}

	@After
	public void tearDown() {
		TestAds.reset();
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_new_update_dialog_json", ""));
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_check_vpn", "false"));
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_contact_email", ""));
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_contact_phone", ""));
		// Activating applies the reset defaults before the next test.
		FirebaseRemoteConfig.getInstance().fetchAndActivate();
	}

	/**
	 * setup() drives the activity through resume. Entries load asynchronously, so waitFor polls
	 * the visible texts for the first seeded story.
	 */
	private MainActivity start() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Example News story 1"));
		return activity;
	}

	/**
	 * ViewPager2 pages are tagged f plus their item id, and the lookup uses the current position
	 * as that id.
	 */
	private static Fragment shownPage(MainActivity activity) {
		EntryTabsFragment tabs = (EntryTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		ViewPager2 pager = tabs.viewPager;
		return tabs.getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
	}

	@Test
	public void eachCategoryTabListsItsOwnEntries() throws Exception {
		MainActivity activity = start();
		EntryTabsFragment tabs = (EntryTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// The seed has two categories, so there are two tabs.
		assertEquals(2, tabs.tabLayout.getTabCount());
		tabs.tabLayout.getTabAt(1).select();
		waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Example Tech story 1"));
		List<String> texts = texts(shownPage(activity).requireView());
		assertTrue(texts.toString(), texts.contains("Example Tech story 1") && texts.contains("Example Tech story 2"));
		// The second tab's page lists only its own category's entries.
		assertFalse(texts.toString(), texts.contains("Example News story 1"));
	}

	@Test
	public void theLayoutToggleSwitchesBetweenTheGridAndTheCompactList() throws Exception {
		MainActivity activity = start();
		assertTrue(shownPage(activity) instanceof EntriesFragment);
		assertTrue(((EntriesFragment) shownPage(activity)).recyclerView.getAdapter() instanceof EntryAdapter);

		// The toggle replaces the page fragment, so shownPage is read again after waiting.
		shadowOf(activity).clickMenuItem(R.id.action_toggle_layout);
		waitFor(() -> shownPage(activity) instanceof CompactEntriesFragment
				&& texts(shownPage(activity).requireView()).contains("Example News story 1"));
		CompactEntriesFragment page = (CompactEntriesFragment) shownPage(activity);
		assertTrue(page.recyclerView.getAdapter() instanceof CompactEntryAdapter);

		shadowOf(activity).clickMenuItem(R.id.action_toggle_layout);
		waitFor(() -> shownPage(activity) instanceof EntriesFragment);
		assertTrue(shownPage(activity) instanceof EntriesFragment);
	}

	private MainActivity startWithInterstitial(String network) throws InterruptedException {
		// Remote settings name the network for the main screen's interstitial and have it shown,
		// once.
		TestAds.config("default_interstitial_ads_main_activity", network, "show_interstitial_main_activity", "true",
				"show_interstitial_once_main_activity", "true");
		return start();
	}

	@Test
	public void aFilledInterstitialShowsOnAnEntryClickAndTheEntryOpensWhenItIsDismissed() throws Exception {
		// With fill on, the interstitial load succeeds and admobInterstitial is set.
		MobileAds.setFill(true);
		MainActivity activity = startWithInterstitial("admob");
		waitFor(() -> activity.admobInterstitial != null);
		InterstitialAd ad = activity.admobInterstitial;
		((EntriesFragment) shownPage(activity)).recyclerView.getChildAt(0).performClick();
		// A callback set on the ad shows it was displayed, and until dismissal the click starts
		// nothing.
		FullScreenContentCallback shown = ad.getFullScreenContentCallback();
		assertNotNull("the interstitial was not shown", shown);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Dismissing runs the held-back open of the clicked entry on the main looper.
		shown.onAdDismissedFullScreenContent();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EntryDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Example News story 1", next.getBundleExtra("i_bundle").getString("title"));
	}

	@Test
	public void withNoFillTheEntryOpensAtOnceAndTheInterstitialLoadIsRetriedWithBackoff() throws Exception {
		// This network does not fill here, so the click opens the entry at once and the load is
		// retried, each attempt counted in interstitialRetryAttempt.
		MainActivity activity = startWithInterstitial("applovin");
		((EntriesFragment) shownPage(activity)).recyclerView.getChildAt(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EntryDetailsActivity.class.getName(), next.getComponent().getClassName());
		TestAds.assertRetriedWithBackoff(() -> activity.interstitialRetryAttempt);
	}

	@Test
	public void withNativeAdsOnAFilledAdRowFollowsTheCompactListsFirstEntries() throws Exception {
		AppDatabase database = ((MyApplication) context).getAppComponent().database;
		StartTest.background(() -> {
			// Three more entries for the first feed, 30 to 50 minutes old and shown on home, bring
			// that list to five.
			for (int i = 3; i <= 5; i++) {
				Entry entry = new Entry();
				entry.feedId = feeds.get(0).id;
				entry.title = "Example News story " + i;
				entry.url = "http://127.0.0.1/" + feeds.get(0).id + "/" + i;
				entry.dateMillis = System.currentTimeMillis() - i * 600000L;
				entry.isShowInHome = 1;
				database.itemDao().insertItem(entry);
			}
			return null;
		});
		MobileAds.setFill(true);
		TestAds.config("show_native_entry_grid", "true", "show_interstitial_main_activity", "false");
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_toggle_layout);
		// Five entries plus one ad row make six adapter items.
		waitFor(() -> shownPage(activity) instanceof CompactEntriesFragment
				&& ((CompactEntriesFragment) shownPage(activity)).recyclerView.getAdapter().getItemCount() == 6);
		RecyclerView list = ((CompactEntriesFragment) shownPage(activity)).recyclerView;
		assertEquals(6, list.getAdapter().getItemCount());
		assertEquals(AdmobRecyclerAdapterWrapper.VIEW_TYPE_AD, list.getAdapter().getItemViewType(CompactEntriesFragment.NATIVE_FIRST));
		list.scrollToPosition(5);
		// Scrolling to the end binds rows 3 and 4. Row 3 is the native ad view with a headline,
		// and row 4 is an entry.
		waitFor(() -> list.findViewHolderForAdapterPosition(4) != null && list.findViewHolderForAdapterPosition(3) != null);
		assertNotNull(((NativeAdView) list.findViewHolderForAdapterPosition(3).itemView).getHeadlineView());

		list.findViewHolderForAdapterPosition(4).itemView.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Row 4 follows the ad, so it holds the fourth entry.
		assertEquals("Example News story 4", intent.getBundleExtra("i_bundle").getString("title"));
	}

	@Test
	public void withTheSubscriptionTheCompactListGetsNoNativeAds() throws Exception {
		// The stored subscription flag wins over the native-ad setting, leaving the plain adapter.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_subscription", true).commit();
		MobileAds.setFill(true);
		TestAds.config("show_native_entry_grid", "true");
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_toggle_layout);
		waitFor(() -> shownPage(activity) instanceof CompactEntriesFragment);
		assertTrue(((CompactEntriesFragment) shownPage(activity)).recyclerView.getAdapter() instanceof CompactEntryAdapter);
	}

	@Test
	public void anEntryClickOpensTheEntryPagerWithThatEntrysBundle() throws Exception {
		MainActivity activity = start();
		RecyclerView list = ((EntriesFragment) shownPage(activity)).recyclerView;
		list.getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(EntryDetailsActivity.class.getName(), intent.getComponent().getClassName());
		Bundle bundle = intent.getBundleExtra("i_bundle");
		assertEquals("Example News story 1", bundle.getString("title"));
		assertEquals("http://127.0.0.1/" + feeds.get(0).id + "/1", bundle.getString("b_url"));
		// The bundle carries the feed's category, flagged as a category list, and the stored
		// entry's id.
		assertEquals(feeds.get(0).categoryId, bundle.getInt("cat_id"));
		assertTrue(bundle.getBoolean("is_category"));
		assertTrue(bundle.getInt("entry_id") > 0);
	}

	@Test
	public void theEntryThatWaitedForAnInterstitialOpensWhenItCloses() throws Exception {
		MainActivity activity = start();
		EntriesFragment page = (EntriesFragment) shownPage(activity);
		Bundle waiting = new Bundle();
		waiting.putString("b_url", "http://127.0.0.1/waiting");
		// Stands for an entry held back for an interstitial. Writing the closed flag through
		// AppPrefs makes the page open it and clear the field.
		page.pendingEntryBundle = waiting;
		AppPrefs.setInterstitialAdClosed(activity, "closed");
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://127.0.0.1/waiting", intent.getBundleExtra("i_bundle").getString("b_url"));
		assertNull(page.pendingEntryBundle);
	}

	@Test
	public void pullToRefreshRunsTheCategorysSyncWorkAndStopsTheSpinner() throws Exception {
		MockWebServer server = new MockWebServer();
		// A one-item feed is served locally, and the first seeded feed is stored again with this
		// server as its URL.
		server.enqueue(new MockResponse().setBody("<rss version=\"2.0\"><channel><title>Local</title><item><title>Fresh story</title>"
				+ "<link>http://127.0.0.1/fresh</link><description>Fresh body</description></item></channel></rss>"));
		server.start();
		AppDatabase database = ((MyApplication) context).getAppComponent().database;
		Feed local = feeds.get(0);
		local.url = server.url("/rss").toString();
		StartTest.background(() -> database.feedDao().insertAll(Collections.singletonList(local)));
		MainActivity activity = start();
		SwipeRefreshLayout refresh = shownPage(activity).requireView().findViewById(R.id.swipe_refresh_layout);
		// SwipeRefreshLayout has no getter for its listener, so reflection reads the private
		// mListener to call onRefresh as a pull would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		// The refresh work is tagged with the category id.
		String tag = "tag_cat_feeds_refresh_work" + feeds.get(0).categoryId;
		waitFor(() -> {
			try {
				List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
				// An exception from get() counts as not yet done, so polling continues.
				return !infos.isEmpty() && infos.get(0).getState().isFinished() && !refresh.isRefreshing();
			} catch (Exception e) {
				return false;
			}
		});
		List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
		assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
		assertFalse(refresh.isRefreshing());
		assertEquals("Fresh story", StartTest.background(() -> database.itemDao().findByUrl("http://127.0.0.1/fresh")).title);
		server.shutdown();
	}

	@Test
	public void theListPositionIsKeptPerCategoryAndAToolbarTapOrTabReselectScrollsToTheTop() throws Exception {
		AppDatabase database = ((MyApplication) context).getAppComponent().database;
		StartTest.background(() -> {
			// Forty older entries make the list long enough to scroll.
			for (int i = 0; i < 40; i++) {
				Entry entry = new Entry();
				entry.feedId = feeds.get(0).id;
				entry.title = "Older " + i;
				entry.url = "http://127.0.0.1/older/" + i;
				entry.dateMillis = 1000L - i;
				database.itemDao().insertItem(entry);
			}
			return null;
		});
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Example News story 1"));
		RecyclerView list = ((EntriesFragment) shownPage(activity)).recyclerView;
		list.scrollToPosition(30);
		waitFor(() -> first(list) > 0);
		int position = first(list);
		// Pausing saves the first visible position under the category id.
		controller.pause();
		assertEquals(position, AppPrefs.getCategoryListPosition(context, feeds.get(0).categoryId));
		controller.resume();

		// A toolbar tap scrolls the list back to the top.
		activity.toolbar.performClick();
		waitFor(() -> first(list) == 0);
		assertEquals(0, first(list));
		list.scrollToPosition(30);
		waitFor(() -> first(list) > 0);
		EntryTabsFragment tabs = (EntryTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// Selecting the tab that is already selected counts as a reselect, which also scrolls to
		// the top.
		tabs.tabLayout.getTabAt(0).select();
		waitFor(() -> first(list) == 0);
		assertEquals(0, first(list));

		// A new activity restores the position saved at pause; no later pause overwrote it with
		// the top.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shownPage(again) != null && ((EntriesFragment) shownPage(again)).adapter.getItemCount() > 0);
		RecyclerView restored = ((EntriesFragment) shownPage(again)).recyclerView;
		waitFor(() -> first(restored) > 0);
		assertEquals(position, first(restored));
	}

	private static int first(RecyclerView list) {
		// The index of the first visible row. The cast needs a LinearLayoutManager or a subclass
		// of it.
		return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
	}

	/** Starts the main screen, picks the menu item and the second of the two offered choices. */
	private Intent chooseTheSecondOfTwo(int menuItem) throws Exception {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(menuItem);
		// The choices appear in the latest dialog, and position 1 is the second choice.
		androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, dialog.getListView().getCount());
		shadowOf(dialog.getListView()).performItemClick(1);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theContactMenuOffersTheConfiguredAddressesAndMailsTheChosenOne() throws Exception {
		// Two comma-separated addresses give two choices, and picking the second sends a mailto to
		// it.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_contact_email", "a@127.0.0.1,b@127.0.0.1"));
		Intent mail = chooseTheSecondOfTwo(R.id.action_contact);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:b@127.0.0.1", mail.getDataString());
	}

	@Test
	public void thePhoneMenuOffersTheConfiguredNumbersAndDialsTheChosenOneWithoutItsCarrier() throws Exception {
		// Each comma-separated entry is a number, a dash and a label, and the dial intent keeps
		// only the number.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_contact_phone", "0711000111 - Tigo,0755000222 - Airtel"));
		Intent dial = chooseTheSecondOfTwo(R.id.action_contact_phone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0755000222", dial.getDataString());
	}

	@Test
	public void theUpdateDialogShowsOnlyForAVersionAboveTheAppsOwn() throws Exception {
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_new_update_dialog_json",
				"{\"version_code\":6,\"title\":\"Version 6\",\"is_cancelable\":false}"));
		// The dialog needs a version code strictly above the app's: 6 shows nothing, and 7 shows
		// it.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());

		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_new_update_dialog_json",
				"{\"version_code\":7,\"title\":\"Version 7\",\"is_cancelable\":false}"));
		Robolectric.buildActivity(MainActivity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		// The title comes from the JSON.
		assertEquals("Version 7", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
	}

	@Test
	public void aConnectedVpnLeadsToTheBlockedScreenWhichLeavesOnceItIsOff() throws Exception {
		// The check needs both the remote flag and the stored preference turned on.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_check_vpn", "true"));
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_check_vpn", true).commit();
		ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
		NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
		shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		// The active network reports a VPN transport.
		shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent blocked = shadowOf(main).getNextStartedActivity();
		assertEquals(NoneActivity.class.getName(), blocked.getComponent().getClassName());
		// The main screen starts the blocked screen and finishes itself.
		assertTrue(main.isFinishing());

		ActivityController<NoneActivity> none = Robolectric.buildActivity(NoneActivity.class, blocked).setup();
		// While the VPN stays up, the blocked screen starts nothing.
		assertNull(shadowOf(none.get()).getNextStartedActivity());

		shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
		// With the VPN gone, resuming sends the user back to the splash screen with is_go_home
		// set.
		none.pause().resume();
		Intent back = shadowOf(none.get()).getNextStartedActivity();
		assertEquals(SplashScreen.class.getName(), back.getComponent().getClassName());
		assertTrue(back.getBooleanExtra("is_go_home", false));
	}
}

/*
 * Robolectric tests open EntryDetailActivity on an entry stored in the app database, the same way
 * the entry lists open it. start seeds feeds with StartTest.seed and inserts one entry off the
 * main thread. It then reads the entry back for its generated id and launches the activity with
 * "entry_id", "title" and "b_url" in "i_bundle". It returns only after the fragment's WebView has
 * received HTML with the story body. The tests then check rendering, the read and bookmark flags,
 * sharing, link handling, back order and the interstitial, polling with StartTest.waitFor wherever
 * the work is asynchronous.
 */
package feed.reader.app.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.simulizitamutz.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Executors;

import ads.TestAds;
import app.feed.ui.EntryDetailFragment;
import feed.reader.app.MyApplication;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
import model.Entry;

/** EntryDetailActivity started from a stored entry's i_bundle, as the entry lists start it. */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailTest {

    /**
     * The stored entry's link, which is also expected in the share text and on the clipboard.
     */
    static final String URL = "http://127.0.0.1/1/story";

    @After
    public void tearDown() {
        TestAds.reset();
    }

    /**
     * Taken from the application's component, so the test and the activity use the same database.
     */
    AppDatabase database() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().database;
    }

    /**
     * Runs the lookup on its own single thread and blocks on get, so each call returns the row as
     * it is now; the bookmark and read checks depend on this.
     */
    Entry stored() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> database().entryDao().findByUrl(URL)).get();
    }

    EntryDetailActivity start() throws Exception {
        StartTest.seed();
        Entry entry = new Entry();
        entry.feedId = 1;
        entry.title = "Stored story";
        entry.url = URL;
        entry.feedTitle = "Example News";
        entry.content = "<p>The story body.</p>";
        // Two minutes (120000 ms) before now; the page later shows this as "2 min. ago".
        entry.dateMillis = System.currentTimeMillis() - 120000L;
        entry.isUnread = 1;
        entry.isShowInHome = 1;
        Executors.newSingleThreadExecutor().submit(() -> database().entryDao().insertItem(entry)).get();
        // Read back because the insert assigns the id that the bundle must carry.
        Entry saved = stored();
        Bundle bundle = new Bundle();
        bundle.putInt("entry_id", saved.id);
        bundle.putString("title", saved.title);
        bundle.putString("b_url", saved.url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class).putExtra("i_bundle", bundle);
        ActivityController<EntryDetailActivity> controller = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup();
        EntryDetailActivity activity = controller.get();
        // Without this wait, tests could inspect the page before the entry has been rendered.
        StartTest.waitFor(() -> html(activity).contains("The story body."));
        return activity;
    }

    static EntryDetailFragment fragment(EntryDetailActivity activity) {
        return (EntryDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("frag_entry_detail");
    }

    static String html(EntryDetailActivity activity) {
        EntryDetailFragment fragment = fragment(activity);
        // Returns "" until the fragment and its WebView exist, so waitFor predicates can poll
        // safely while the screen is still being built.
        if (fragment == null || fragment.webView == null) return "";
        // The shadow's most recent loadDataWithBaseURL call, or null if there has been none yet.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(fragment.webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    @Test
    public void showsTheEntryWithItsRelatedEntriesAndMarksItRead() throws Exception {
        EntryDetailActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        // Related entries from the seeded feeds appear as view text, while the stored entry's own
        // title appears only inside the HTML.
        StartTest.waitFor(() -> StartTest.texts(decor).contains("Example News story 1"));
        assertTrue(StartTest.texts(decor).toString(), StartTest.texts(decor).contains("Example Tech story 2"));
        assertFalse(StartTest.texts(decor).contains("Stored story"));
        String html = html(activity);
        assertTrue(html, html.contains("Stored story"));
        assertTrue(html, html.contains("<span id=\"entryDate\">2 min. ago</span>"));
        // Opening the entry stores isUnread as 0, after it was inserted as 1.
        assertEquals(0, stored().isUnread);
    }

    @Test
    public void theFontSizeChoiceRendersTheEntryAgainInThatSize() throws Exception {
        EntryDetailActivity activity = start();
        // The default page uses 18px; choosing list item 4 renders the entry again at 24px.
        assertTrue(html(activity).contains("font-size:18px"));
        shadowOf(activity).clickMenuItem(R.id.menu_font_size);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(4);
        StartTest.waitFor(() -> html(activity).contains("font-size:24px"));
        assertTrue(html(activity), html(activity).contains("font-size:24px"));
    }

    @Test
    public void bookmarkTogglesTheStoredFlag() throws Exception {
        EntryDetailActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark);
        // A failed query counts as "not yet", so polling continues instead of throwing.
        StartTest.waitFor(() -> {
            try {
                return stored().isBookmarked == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, stored().isBookmarked);
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark);
        StartTest.waitFor(() -> {
            try {
                return stored().isBookmarked == 0;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(0, stored().isBookmarked);
    }

    @Test
    public void shareButtonsSendTheLinkToTheirAppOrOpenTheDialog() throws Exception {
        EntryDetailActivity activity = start();
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // With this package installed, the first share button sends to it directly; the second
        // button's target is not installed, so it yields a chooser.
        shadowOf(context.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.share_whatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(URL));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Stored story"));

        activity.findViewById(R.id.share_telegram).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        activity.findViewById(R.id.social_more).performClick();
        // Runs the pending dialog fragment transaction so getLatestDialog returns the share
        // dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Copy puts the entry URL on the clipboard and closes the dialog.
        dialog.findViewById(R.id.share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLinkToAStoredEntryOpensItsEntryScreenAndOtherLinksLoadInPlace() throws Exception {
        EntryDetailActivity activity = start();
        EntryDetailFragment fragment = fragment(activity);
        Entry other = Executors.newSingleThreadExecutor().submit(() -> database().entryDao().findByUrl(
                "http://127.0.0.1/" + database().feedDao().getAll().get(0).id + "/1")).get();
        // A URL with no stored entry loads in the same WebView, and the activity stays open.
        fragment.openLink("http://127.0.0.1/elsewhere");
        StartTest.waitFor(() -> "http://127.0.0.1/elsewhere".equals(shadowOf(fragment.webView).getLastLoadedUrl()));
        assertEquals("http://127.0.0.1/elsewhere", shadowOf(fragment.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // A URL that matches a stored entry starts a new EntryDetailActivity with that entry's id,
        // and this one finishes.
        fragment.openLink(other.url);
        StartTest.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.id, next.getBundleExtra("i_bundle").getInt("entry_id"));
    }

    @Test
    public void backLeavesAFullScreenVideoFirstThenTheScreen() throws Exception {
        EntryDetailActivity activity = start();
        EntryDetailFragment fragment = fragment(activity);
        fragment.chromeClient.onShowCustomView(new View(activity), () -> { });
        // The first back only closes the full-screen video; the second back closes the screen.
        activity.onBackPressed();
        assertFalse(fragment.chromeClient.customViewShown);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInterstitialShownOnBackClosesTheScreenWhenItIsDismissed() throws Exception {
        MobileAds.setFill(true);
        TestAds.config("default_interstitial_ads_entry_detail", "admob");
        EntryDetailActivity activity = start();
        // Kept so that its dismissal callback can be fired by hand once back has shown the ad.
        InterstitialAd ad = activity.admobInterstitial;
        activity.onBackPressed();
        // Back shows the ad instead of finishing, and finishing waits for the dismissal.
        assertFalse(activity.isFinishing());
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        StartTest.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedAppLovinInterstitialLoadIsRetriedWithBackoff() throws Exception {
        TestAds.config("default_interstitial_ads_entry_detail", "applovin");
        EntryDetailActivity activity = start();
        TestAds.assertRetriedWithBackoff(() -> activity.interstitialRetryAttempt);
    }

    @Test
    public void withTheSubscriptionNoInterstitialLoadsAndBackLeavesAtOnce() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("has_subscription", true).commit();
        MobileAds.setFill(true);
        TestAds.config("default_interstitial_ads_entry_detail", "admob");
        EntryDetailActivity activity = start();
        // With the subscription, no interstitial is loaded, so back finishes the screen straight
        // away.
        assertTrue(activity.admobInterstitial == null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the entry pager screen under Robolectric the way a user reaches it. Each test seeds data,
 * opens the main screen, clicks a list row, and then relaunches the intent that click fired.
 * Helpers find the pager fragment by its "viewpager" tag and the current page by the "f" plus
 * position tag of ViewPager2's fragment adapter, and they read the HTML last loaded into that
 * page's WebView. The tests check paging, the share bar and share menu, how banners and the
 * fullscreen flag follow a web video, and the interstitial and retry paths configured through
 * TestAds. tearDown resets that configuration after each test.
 */
package feed.reader.app.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import androidx.fragment.app.Fragment;
import app.feed.ui.EntriesFragment;
import app.feed.ui.EntryTabsFragment;
import app.ui.feed.ReportDialogFragment;
import feed.reader.app.ui.activities.MainActivity;
import webview.FullscreenChromeClient;

import androidx.viewpager2.widget.ViewPager2;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.simulizitamutz.app.R;

import org.robolectric.shadows.ShadowLooper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import ads.AppPrefs;
import ads.TestAds;
import app.feed.ui.CategoryFragment;
import app.feed.ui.EntryDetailFragment;
import feed.reader.app.StartTest;

/** The entry pager over the entries of one category, opened at the entry the list passed. */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailsTest {

    /**
     * Returns the HTML that the current page last loaded through loadDataWithBaseURL, as recorded
     * by the WebView shadow. It returns an empty string while the page fragment, its WebView or
     * any load is missing, so polling callers can call contains without null checks.
     */
    static String pageHtml(CategoryFragment pager) {
        // The tag is "f" plus the position, so the second entry's page is found under "f1".
        EntryDetailFragment page = (EntryDetailFragment) pager.getChildFragmentManager()
                .findFragmentByTag("f" + pager.viewPager.getCurrentItem());
        if (page == null || page.webView == null) return "";
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    @After
    public void tearDown() {
        // Clears the ad network choices a test configured, so one test's ad setup does not carry
        // into the next.
        TestAds.reset();
    }

    /** The pager as the main screen opens it: a click on the second entry of the first category. */
    static EntryDetailsActivity start() throws Exception {
        // Seeding comes before setup so the main screen's first load finds the entries that the
        // wait below looks for.
        StartTest.seed();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        EntryTabsFragment tabs = (EntryTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The list fills asynchronously, so the wait ends only once the second story's title
        // appears anywhere in the window.
        StartTest.waitFor(() -> StartTest.texts(main.getWindow().getDecorView()).contains("Example News story 2"));
        EntriesFragment list = (EntriesFragment) tabs.getChildFragmentManager().findFragmentByTag("f" + tabs.viewPager.getCurrentItem());
        // Child 1 is the second row, so the pager should open at position 1, which
        // pagesBetweenTheEntriesOfOneCategory checks.
        list.recyclerView.getChildAt(1).performClick();
        // Robolectric records the started intent rather than launching it; the intent is checked
        // to target the pager screen and is then reused unchanged.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EntryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The main screen is torn down before the pager is built, so only one activity is live for
        // the rest of the test.
        controller.pause().stop().destroy();
        // Building the pager from the captured intent carries over whatever extras the row click
        // put into it.
        return Robolectric.buildActivity(EntryDetailsActivity.class, intent).setup().get();
    }

    /**
     * Returns the page fragment at the pager's current position, or null while that page has not
     * been created yet, which the banner test's wait tolerates.
     */
    static EntryDetailFragment shownPage(EntryDetailsActivity activity) {
        CategoryFragment pager = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("viewpager");
        return (EntryDetailFragment) pager.getChildFragmentManager().findFragmentByTag("f" + pager.viewPager.getCurrentItem());
    }

    /** The pager moved to the first entry, once that page has rendered it. */
    static EntryDetailsActivity startOnFirstPage() throws Exception {
        EntryDetailsActivity activity = start();
        CategoryFragment pager = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("viewpager");
        // Waiting for the starting page to render before moving keeps the jump from racing the
        // first load; the move to position 0 is made without smooth scrolling.
        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 2"));
        pager.viewPager.setCurrentItem(0, false);
        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 1"));
        return activity;
    }

    @Test
    public void pagesBetweenTheEntriesOfOneCategory() throws Exception {
        EntryDetailsActivity activity = start();
        CategoryFragment pager = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("viewpager");

        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 2"));
        // Position 1 matches the second row clicked in start().
        assertEquals(1, pager.viewPager.getCurrentItem());
        // The action bar shows the category name, here News, rather than the entry title.
        assertEquals("News", activity.getSupportActionBar().getTitle().toString());

        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(0, false);
        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 1"));
        // The assertion message is the HTML itself, so a failure shows what the page actually
        // rendered.
        assertTrue(pageHtml(pager), pageHtml(pager).contains("Example News story 1"));
    }

    @Test
    public void theShareBarSendsTheEntryOfThePageShown() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers a package named com.whatsapp with the shadow package manager before the screen
        // starts, because the share bar button below is clicked and its started intent is read.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        EntryDetailsActivity activity = startOnFirstPage();
        activity.findViewById(R.id.share_whatsapp).performClick();
        // The shared text is read from EXTRA_TEXT on the intent that the button started.
        String text = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The text must contain both the shown entry's title and its URL.
        assertTrue(text, text.contains("Example News story 1") && text.contains(shownPage(activity).entryUrl));
        // A URL ending in /1 ties the share to the first entry, not to the entry the pager opened
        // on.
        assertTrue(text, shownPage(activity).entryUrl.endsWith("/1"));
    }

    @Test
    public void theMenusShareOpensTheShareDialogOfTheEntryShown() throws Exception {
        EntryDetailsActivity activity = startOnFirstPage();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // Runs the menu click's pending fragment transaction, so the dialog fragment is listed by
        // getFragments before the search below.
        activity.getSupportFragmentManager().executePendingTransactions();
        ReportDialogFragment dialog = null;
        // The last ReportDialogFragment found is kept; if none was added, dialog stays null and
        // the check below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReportDialogFragment) dialog = (ReportDialogFragment) fragment;
        }
        assertTrue(dialog.getDialog().isShowing());
        // The dialog's title argument must be the title of page 0, the entry now shown.
        assertEquals("Example News story 1", dialog.requireArguments().getString("title"));
    }

    @Test
    public void aWebVideoFullScreenHidesTheBannersUntilItEnds() throws Exception {
        // Selects the admob network for the top banner of the entry screen before the screen
        // starts.
        TestAds.config("default_banner_ads_entry_detail_top", "admob");
        EntryDetailsActivity activity = start();
        RelativeLayout top = activity.findViewById(R.id.bannerLayoutTop);
        // Exactly one child in the top layout means the banner view has been attached.
        StartTest.waitFor(() -> shownPage(activity) != null && top.getChildCount() == 1);
        FullscreenChromeClient chrome = shownPage(activity).chromeClient;
        // Entering custom view mode with an empty callback is how a page video going full screen
        // reaches the activity.
        chrome.onShowCustomView(new View(activity), () -> { });
        ShadowLooper.idleMainLooper();
        // After the looper runs, the window carries FLAG_FULLSCREEN and the banner has been
        // removed from its layout.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, top.getChildCount());
        chrome.onHideCustomView();
        // Idling a full second lets the delayed work after leaving full screen run; after that the
        // flag is cleared and the banner is back.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(1, top.getChildCount());
    }

    @Test
    public void theInterstitialShownOnBackClosesTheScreenWhenItIsDismissed() throws Exception {
        // setFill(true) makes interstitial loads succeed, so an ad is ready by the time back is
        // pressed.
        MobileAds.setFill(true);
        TestAds.config("default_interstitial_ads_entry_detail", "admob");
        EntryDetailsActivity activity = start();
        // Idling lets the interstitial load complete and be stored in admobInterstitial.
        ShadowLooper.idleMainLooper();
        InterstitialAd ad = activity.admobInterstitial;
        activity.onBackPressed();
        // Back shows the interstitial rather than finishing the screen at once.
        assertFalse(activity.isFinishing());
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // Only after the ad's dismissal callback fires and 50 ms of looper time pass does the
        // screen finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedAppLovinInterstitialLoadIsRetriedWithBackoff() throws Exception {
        TestAds.config("default_interstitial_ads_entry_detail", "applovin");
        EntryDetailsActivity activity = start();
        // With the applovin network configured, TestAds drives failed loads and checks, through
        // the activity's interstitialRetryAttempt counter, that the retries back off.
        TestAds.assertRetriedWithBackoff(() -> activity.interstitialRetryAttempt);
    }

    @Test
    public void theHiddenBannerComesBackASecondAfterBannersShowAgain() throws Exception {
        TestAds.config("default_banner_ads_entry_detail_top", "admob");
        EntryDetailsActivity activity = start();
        RelativeLayout top = activity.findViewById(R.id.bannerLayoutTop);
        ShadowLooper.idleMainLooper();
        assertEquals(1, top.getChildCount());
        // The hide preference removes the banner as soon as the looper runs.
        AppPrefs.setTemporaryHideBanner(activity, true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, top.getChildCount());
        AppPrefs.setTemporaryHideBanner(activity, false);
        // Clearing the preference brings the banner back only after a delay, which the one-second
        // idle covers.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, top.getChildCount());
    }
}

package feed.reader.app.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;

import ads.AppPrefs;
import ads.TestAds;
import app.feed.ui.CategoryFragment;
import app.feed.ui.EntryDetailFragment;
import feed.reader.app.MyApplication;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
import model.Entry;
import model.Feed;

/** The entry pager over the entries of one category, opened at the entry the list passed. */
@RunWith(RobolectricTestRunner.class)
public class EntryDetailsTest {

    static String pageHtml(CategoryFragment pager) {
        EntryDetailFragment page = (EntryDetailFragment) pager.getChildFragmentManager()
                .findFragmentByTag("f" + pager.viewPager.getCurrentItem());
        if (page == null || page.webView == null) return "";
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    @After
    public void tearDown() {
        TestAds.reset();
    }

    /** The pager opened at the second entry of the first category. */
    static EntryDetailsActivity start() throws Exception {
        List<Feed> feeds = StartTest.seed();
        AppDatabase database = ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().database;
        Entry second = Executors.newSingleThreadExecutor().submit(
                () -> database.entryDao().findByTitle("http://127.0.0.1/" + feeds.get(0).id + "/2")).get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_category", true);
        bundle.putInt("cat_id", feeds.get(0).categoryId);
        bundle.putString("cat_title", "News");
        bundle.putInt("entry_id", second.id);
        bundle.putString("title", second.title);
        bundle.putString("b_url", second.url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailsActivity.class).putExtra("i_bundle", bundle);
        return Robolectric.buildActivity(EntryDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void pagesBetweenTheEntriesOfOneCategory() throws Exception {
        EntryDetailsActivity activity = start();
        CategoryFragment pager = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("viewpager");

        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 2"));
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals("News", activity.getSupportActionBar().getTitle().toString());

        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(0, false);
        StartTest.waitFor(() -> pageHtml(pager).contains("Example News story 1"));
        assertTrue(pageHtml(pager), pageHtml(pager).contains("Example News story 1"));
    }

    @Test
    public void theInterstitialShownOnBackClosesTheScreenWhenItIsDismissed() throws Exception {
        MobileAds.setFill(true);
        TestAds.config("default_interstitial_ads_entry_detail", "admob");
        EntryDetailsActivity activity = start();
        ShadowLooper.idleMainLooper();
        InterstitialAd ad = activity.admobInterstitial;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedAppLovinInterstitialLoadIsRetriedWithBackoff() throws Exception {
        TestAds.config("default_interstitial_ads_entry_detail", "applovin");
        EntryDetailsActivity activity = start();
        TestAds.assertRetriedWithBackoff(() -> activity.unusedCount);
    }

    @Test
    public void theHiddenBannerComesBackASecondAfterBannersShowAgain() throws Exception {
        TestAds.config("default_banner_ads_entry_detail_top", "admob");
        EntryDetailsActivity activity = start();
        RelativeLayout top = activity.findViewById(R.id.bannerLayoutTop);
        ShadowLooper.idleMainLooper();
        assertEquals(1, top.getChildCount());
        AppPrefs.setTemporaryHideBanner(activity, true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, top.getChildCount());
        AppPrefs.setTemporaryHideBanner(activity, false);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1, top.getChildCount());
    }
}

/*
 * Displays entries in a pager held by a CategoryFragment, titled from the launching category or
 * feed. For users without a subscription it loads a top banner and preloads an interstitial, each
 * from the SDK named in remote config. The banner is paused and resumed with the activity. Back
 * closes a full-screen custom view in the current page, otherwise shows a ready interstitial,
 * otherwise finishes. Share buttons act on the entry of the page currently shown, found through
 * the pager's fragment tags, and fall back to the launching bundle.
 */
package feed.reader.app.ui.activities.feed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.common.AdBannerActivity;
import app.common.MultiScreenPrefListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.feed.ui.CategoryFragment;
import app.feed.ui.EntryDetailFragment;

import app.ui.feed.ReportDialogFragment;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.AppExecutors;
import ads.AppPrefs;
import ads.RemoteConfig;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.simulizitamutz.app.R;

import interstitials.EntryDetailsInterstitialListener;

import share.ShareTarget;

public class EntryDetailsActivity extends AdBannerActivity {

    /**
     * Extras of the launching intent. It is the source of the page title and the fallback entry
     * for shownEntry, and it is saved and restored across recreation.
     */
    public Bundle intentBundle;
    public String pageTitle;
    /**
     * Shown as the subtitle only when non-empty; onCreate sets it only from saved state.
     */
    public String pageSubTitle;
    public boolean adShown =false;

    public AppExecutors executors;

    public AdView admobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    public com.applovin.mediation.ads.MaxAdView applovinBannerView;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public MaxInterstitialAd applovinInterstitial;
    public int interstitialRetryAttempt;

    public static final int DEFAULT_FLAG3 = 0;

    public final MultiScreenPrefListener eventListener = new MultiScreenPrefListener(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        AppPrefs.registerPrefListener(this,eventListener);
        executors = new AppExecutors();

        if (ActivityHelper.isTablet(this)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        // On first creation the title is chosen and the pager fragment added. On recreation the
        // FragmentManager restores that fragment, so only the saved strings are read back.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if(!(intent==null)) {
                if(!(intent.getExtras() == null)) {
                    intentBundle = intent.getBundleExtra("i_bundle");
                    if(!(intentBundle==null)) {
                        // Title order is a non-empty cat_title, else a non-empty feed_title, else
                        // title_all. For example, an empty cat_title and a feed_title of News
                        // gives News. Without an intentBundle the title stays null and the action
                        // bar keeps its own.
                        pageTitle = getString(R.string.title_all);
                        if(!TextUtils.isEmpty(intentBundle.getString("cat_title")))
                            pageTitle = intentBundle.getString("cat_title");
                        else if(!TextUtils.isEmpty(intentBundle.getString("feed_title")))
                            pageTitle = intentBundle.getString("feed_title");

                    }
                }
            }
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransactionPush = fragmentManager.beginTransaction();
            fragmentTransactionPush.setReorderingAllowed(true);
            // The tag viewpager is how onBackPressed and shownEntry find this fragment again.
            fragmentTransactionPush.replace(R.id.entry_detail_viewpager_fragment, new CategoryFragment(), "viewpager");
            fragmentTransactionPush.commit();

        } else {
            intentBundle = savedInstanceState.getBundle("key_bundle");
            pageTitle = savedInstanceState.getString("entry_detail_title");
            pageSubTitle = savedInstanceState.getString("entry_detail_sub_title");
        }

        final String title = pageTitle;
        final String subTitle = pageSubTitle;
        // actionBar is inherited and may be null; empty values leave the bar's existing text.
        if(!(actionBar==null)) {
            if (!TextUtils.isEmpty(title)) actionBar.setTitle(title);
            if (!TextUtils.isEmpty(subTitle)) actionBar.setSubtitle(subTitle);
        }

        loadBannerAd();

        // Unlike the single-entry screen, the interstitial preloads on every non-subscriber
        // onCreate, including after recreation, with no goHome or already-loaded check. SDK names
        // other than the three cases load nothing.
        if(!AppPrefs.hasSubscription(this)) {

            final String selectedInterstitialType = RemoteConfig.getDefaultInterstitialAdsEntryDetail();
            switch (selectedInterstitialType) {
                case "admob":
                    // The load result goes to EntryDetailsInterstitialListener, which receives
                    // this activity; onBackPressed shows admobInterstitial only when it is
                    // non-null.
                    InterstitialAd.load(
                            this,
                            RemoteConfig.getAdmobInterstitialIdEntryDetail(),
                            new AdRequest.Builder().build(),
                            new EntryDetailsInterstitialListener(this)
                    );
                    break;
                case "facebook":
                    // Any earlier Facebook ad is destroyed before a new object replaces it.
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(
                            this,
                            RemoteConfig.getFacebookInterstitialIdEntryDetail()
                    );
                    AdBanners.loadFacebookInterstitial(this, facebookInterstitial);
                    break;
                case "applovin":
                    // The AppLovin ad object is created once and reused for later loads.
                    if (applovinInterstitial == null) {
                        final String availableAdsSdkStr = RemoteConfig.getApplovinInterstitialIdEntryDetail();
                        applovinInterstitial = new MaxInterstitialAd(availableAdsSdkStr, this);
                    }
                    AdBanners.loadMaxInterstitial(this, applovinInterstitial);
                    break;
            }

        }

    }

    @Override
    public final void onDestroy() {
        // Banners are torn down first, then interstitials, all before super.onDestroy; the
        // listener is unregistered last.
        destroyBannerAds();
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (applovinInterstitial != null) {
            applovinInterstitial.destroy();
            applovinInterstitial = null;
        }
        super.onDestroy();
        AppPrefs.unregisterPrefListener(this,eventListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_entry_details;
    }

    @Override
    public final void onBackPressed() {

        // Back first closes a full-screen custom view in the page currently shown. Next it shows a
        // ready interstitial of the configured SDK. It finishes only when neither applies.
        boolean consumed = false;
        // FIRST handle video
        EntryDetailFragment entryFrag = null;
        try {
            ViewPager2 viewPager = findViewById(R.id.viewPager2);
            if (viewPager != null && viewPager.getAdapter() != null) {
                int currentPosition = viewPager.getCurrentItem();
                // ViewPager2's FragmentStateAdapter tags each page fragment as f plus its item id,
                // so item id 7 is found as f7 in the CategoryFragment's child manager.
                String fTag = "f" + viewPager.getAdapter().getItemId(currentPosition); // ✅ matches adapter tags
                Fragment catFrag = (CategoryFragment) getSupportFragmentManager().findFragmentByTag("viewpager");
                if (catFrag != null) {
                    entryFrag = (EntryDetailFragment) catFrag.getChildFragmentManager().findFragmentByTag(fTag);
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup, such as a page that is not an EntryDetailFragment, leaves
            // entryFrag null and skips the custom-view step.
            entryFrag = null;
        }

        if(!(entryFrag==null)) {
            if (!(entryFrag.chromeClient==null)) {
                if (entryFrag.chromeClient.customViewShown) {
                    entryFrag.chromeClient.onHideCustomView();
                    consumed = true;
                }
            }
            if(consumed) return;
        }

        final String selectedInterstitialType = RemoteConfig.getDefaultInterstitialAdsEntryDetail();
        switch (selectedInterstitialType) {
            case "admob":
                if(!(admobInterstitial==null)) {
                    adShown = true;
                    // The callbacks report to AdBanners. The field is cleared once the ad shows,
                    // so the same ad cannot be shown on a later back press.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            admobInterstitial = null;
                            AdBanners.reportAdShown(EntryDetailsActivity.this);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdBanners.reportAdDismissed(EntryDetailsActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            AdBanners.reportAdFailed(EntryDetailsActivity.this);
                        }
                    });
                    admobInterstitial.show(this);
                    // Returning keeps the activity open under the ad instead of finishing it.
                    return;
                }
                break;
            case "facebook":
                if(!(facebookInterstitial == null)) {
                    // Facebook and AppLovin ads show only when loaded or ready; otherwise the
                    // switch ends and back proceeds normally.
                    if (facebookInterstitial.isAdLoaded()) {
                        adShown = true;
                        facebookInterstitial.show();
                        return;
                    }
                }
                break;
            case "applovin":
                if(!(applovinInterstitial==null)) {
                    if (applovinInterstitial.isReady()) {
                        adShown = true;
                        applovinInterstitial.showAd();
                        return;
                    }
                }
        }
        super.onBackPressed();
        ActivityHelper.onScreenExit(this);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("key_bundle", intentBundle);
        outState.putString("entry_detail_title", pageTitle);
        outState.putString("entry_detail_sub_title", pageSubTitle);
    }
    /**
     * Picks the top banner SDK from default_banner_ads_entry_detail_top. Each branch reads its own
     * id key and falls back to the shared RemoteConfig id when that value is blank or only
     * whitespace. Subscribers and unknown SDK names get no banner.
     */
    public final void loadBannerAd() {
        if(!AppPrefs.hasSubscription(this)) {
            final String selectedAdsSdk = FirebaseRemoteConfig.getInstance().getString("default_banner_ads_entry_detail_top");
            switch (selectedAdsSdk) {
                case "admob":
                    admobBannerView = new AdView(this);
                    String admobBannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_entry_detail_top");
                    if (TextUtils.isEmpty(admobBannerId.trim())) admobBannerId = RemoteConfig.getAdmobBannerId();
                    AdBanners.postBannerLayout(this, admobBannerView, admobBannerId, false);
                    break;
                case "facebook":
                    String facebookBannerId = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_entry_detail_top");
                    if (TextUtils.isEmpty(facebookBannerId.trim())) facebookBannerId = RemoteConfig.getFacebookBannerId();
                    // Facebook banners are 90 tall on tablets and 50 elsewhere.
                    final AdSize fbAdSize = ActivityHelper.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                    facebookBannerView = new com.facebook.ads.AdView(this, facebookBannerId, fbAdSize);
                    AdBanners.loadFacebookBanner(this, facebookBannerView, false);
                    break;
                case "applovin":
                    String applovinBannerId = FirebaseRemoteConfig.getInstance().getString("applovin_banner_id_entry_detail_top");
                    if (TextUtils.isEmpty(applovinBannerId.trim())) applovinBannerId = RemoteConfig.getApplovinBannerId();
                    applovinBannerView = new com.applovin.mediation.ads.MaxAdView(applovinBannerId, this);
                    AdBanners.loadAdaptiveBanner(this, applovinBannerView, false);
                    break;
            }
        }
    }
    /**
     * Destroys whichever banner views exist, clears the Facebook and AppLovin references, and
     * empties bannerLayoutTop when the layout contains it.
     */
    public final void destroyBannerAds() {
        if (admobBannerView != null) admobBannerView.destroy();
        if (facebookBannerView != null) {
            facebookBannerView.destroy();
            facebookBannerView = null;

        }
        if (applovinBannerView != null) {
            applovinBannerView.destroy();
            applovinBannerView = null;

        }
        final RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutTop);
        if(!(bannerLayout==null)) bannerLayout.removeAllViews();

    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here these request codes trigger a global refresh through AppPrefs after super, rather
        // than reloading a single fragment.
        if (requestCode == 1000 || requestCode == 1500 || requestCode == 102) AppPrefs.toggleGlobalRefresh(this);
    }

    /** The entry of the page shown, once its page has loaded it; until then the entry the pager was opened on. */
    public Bundle shownEntry() {
        // Falls back to intentBundle whenever the pager view, its adapter or the pager fragment is
        // not found.
        ViewPager2 viewPager = findViewById(R.id.viewPager2);
        Fragment pager = getSupportFragmentManager().findFragmentByTag("viewpager");
        if (viewPager == null || viewPager.getAdapter() == null || pager == null) return intentBundle;
        // Uses the same f plus item id tag as onBackPressed.
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + viewPager.getAdapter().getItemId(viewPager.getCurrentItem()));
        // A page counts as loaded once its entryUrl is set. Before then, or when the page is some
        // other type, intentBundle is returned.
        if (!(page instanceof EntryDetailFragment) || ((EntryDetailFragment) page).entryUrl == null) return intentBundle;
        EntryDetailFragment entry = (EntryDetailFragment) page;
        // entryUrl fills both the url and source arguments and the scheme is null; onClickButton
        // adds the app scheme when it rebuilds the share bundle.
        return ActivityHelper.buildEntryInfo(entry.postId, entry.entryTitle, entry.entryUrl, entry.author, entry.entryUrl, null);
    }

    public void onClickButton(View view) {
        // The pager must have an entry (intentBundle until the shown page has loaded), or this throws.
        final Bundle entry = shownEntry();
        // b_url again supplies both url and source.
        final String postid = entry.getString("post_id", null);
        final String title = entry.getString("title");
        final String url = entry.getString("b_url");
        final String thumb = entry.getString("thumb_url" );
        final String source = entry.getString("b_url" );
        final String appScheme = getString(R.string.scheme_my_app);
        final Bundle shareBundle = ActivityHelper.buildEntryInfo(postid, title, url, thumb, source, appScheme);

        if (view.getId() == R.id.share_whatsapp) {
            // ShareTarget.valueOf(X.name()) gives back X. social_more opens the dialog instead,
            // and any other id does nothing.
            new ReportDialogFragment().shareTo(this, shareBundle, ShareTarget.valueOf(ShareTarget.WHATSAPP.name()));
        } else if (view.getId() == R.id.share_facebook) {
            new ReportDialogFragment().shareTo(this, shareBundle, ShareTarget.valueOf(ShareTarget.FACEBOOK.name()));
        } else if (view.getId() == R.id.share_telegram) {
            new ReportDialogFragment().shareTo(this, shareBundle, ShareTarget.valueOf(ShareTarget.TELEGRAM.name()));
        } else if (view.getId() == R.id.share_twitter) {
            new ReportDialogFragment().shareTo(this, shareBundle, ShareTarget.valueOf(ShareTarget.TWITTER.name()));
        } else if (view.getId() == R.id.social_more) {
            ReportDialogFragment entryMore = ReportDialogFragment.newInstance(shareBundle);
            entryMore.show(getSupportFragmentManager(), entryMore.getTag());
        }
    }


    @Override
    public final void onPause() {
        // The AdMob banner is paused and AppLovin auto-refresh stopped while the screen is hidden;
        // the Facebook banner gets no pause call. onResume reverses both after super.
        if(!(admobBannerView==null)) admobBannerView.pause();
        if(!(applovinBannerView==null)) applovinBannerView.stopAutoRefresh();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!(admobBannerView==null)) admobBannerView.resume();
        if(!(applovinBannerView==null)) applovinBannerView.startAutoRefresh();
    }
}

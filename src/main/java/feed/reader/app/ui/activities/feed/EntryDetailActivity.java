/*
 * Displays one feed entry. The entry bundle comes from saved state or the launching intent, a
 * detail fragment is added for its entry_id on first creation, and the cover image is loaded with
 * Glide. For users without a subscription it preloads an interstitial from the SDK named in remote
 * config, and a later back press shows that ad if it is ready. Back first closes a full-screen
 * custom view in the fragment, or restarts the app when the screen was opened with is_go_home. The
 * share buttons build a share bundle from the same entry bundle.
 */
package feed.reader.app.ui.activities.feed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.AdBannerActivity;
import app.common.MultiScreenPrefListener;

import app.feed.ui.EntryDetailFragment;

import app.ui.feed.ReportDialogFragment;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.AppPrefs;
import ads.RemoteConfig;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.simulizitamutz.app.R;

import interstitials.EntryDetailInterstitialListener;

import share.ShareTarget;

public class EntryDetailActivity extends AdBannerActivity {

    public static final int DEFAULT_FLAG2 = 0;
    /**
     * Extras of the launching intent holding the keys read below. It is saved and restored across
     * recreation and must be non-null before onClickButton runs.
     */
    public Bundle intentBundle;
    public boolean goHome;
    /**
     * Set to true each time back hands off to an interstitial instead of finishing.
     */
    public boolean adShown =false;
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public int interstitialRetryAttempt;
    /**
     * Read only from the intent and never saved, so it is false after recreation.
     */
    public boolean interstitialLoaded;

    public final MultiScreenPrefListener eventListener = new MultiScreenPrefListener(this, 2);

    public com.applovin.mediation.ads.MaxInterstitialAd applovinInterstitial;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.applyTheme(this, true);
        super.onCreate(savedInstanceState);

        AppPrefs.registerPrefListener(this,eventListener);

        if (ActivityHelper.isTablet(this)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

        // On recreation the FragmentManager restores the detail fragment itself, so only the
        // bundle and goHome are read back here.
        if(savedInstanceState!=null) {
            intentBundle = savedInstanceState.getBundle("key_bundle");
            goHome = savedInstanceState.getBoolean("is_go_home",false);
        } else {
            final Intent intent = getIntent();
            if(!(intent==null)) {
                if(!(intent.getExtras()==null)) {
                    intentBundle = intent.getBundleExtra("i_bundle");
                    goHome = intent.getBooleanExtra("is_go_home",false);
                    interstitialLoaded = intent.getBooleanExtra("is_interstitial_loaded", false);
                }
            }

            // The fragment is added only on first creation; the tag frag_entry_detail is how
            // onBackPressed and onActivityResult find it again. A bundle without entry_id gives 0.
            if(!(intentBundle==null)) {
                final int entryID = intentBundle.getInt("entry_id");
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction fragmentTransactionDisplay = fragmentManager.beginTransaction();
                fragmentTransactionDisplay.setReorderingAllowed(true);
                final EntryDetailFragment entryDetailFragment = new EntryDetailFragment();
                final Bundle bundle = new Bundle();
                bundle.putInt("entry_id", entryID);
                entryDetailFragment.setArguments(bundle);
                fragmentTransactionDisplay.replace(R.id.detail_fragment, entryDetailFragment, "frag_entry_detail");
                fragmentTransactionDisplay.commit();
            }
        }

        final ImageView coverImage = findViewById(R.id.backdrop);
        // The cover loads only when the layout has a backdrop and a bundle exists. An empty
        // thumb_url is swapped for a fixed placeholder URL, and a synchronous exception from the
        // Glide call hides the view.
        if(!(coverImage==null)) {
            if(!(intentBundle==null)) {
                try {
                    String thumbUrl = intentBundle.getString("thumb_url");
                    if (TextUtils.isEmpty(thumbUrl)) thumbUrl = "https://dummy.website/dfake.jpg";
                    Glide.with(this)
                            .load(thumbUrl)
                            .into(coverImage);
                } catch (Exception e) {
                    coverImage.setVisibility(View.GONE);
                }
            }
        }

        // Preloading is skipped for subscribers, when the caller reports an interstitial already
        // loaded, and when goHome is set, because back then restarts the app instead of showing an
        // ad. SDK names other than the three cases load nothing.
        if(!AppPrefs.hasSubscription(this)) {

            if(!interstitialLoaded) {
                if (!goHome) {
                    final String selectedInterstitialType = RemoteConfig.getDefaultInterstitialAdsEntryDetail();
                    switch (selectedInterstitialType) {
                        case "admob":
                            // The load result goes to EntryDetailInterstitialListener, which
                            // receives this activity; onBackPressed shows admobInterstitial only
                            // when it is non-null.
                            InterstitialAd.load(
                                    this,
                                    RemoteConfig.getAdmobInterstitialIdEntryDetail(),
                                    new AdRequest.Builder().build(),
                                    new EntryDetailInterstitialListener(this)
                            );
                            break;
                        case "facebook":
                            // Any earlier Facebook ad is destroyed before a new object replaces
                            // it.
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
                                applovinInterstitial = new com.applovin.mediation.ads.MaxInterstitialAd(availableAdsSdkStr, this);
                            }
                            AdBanners.loadMaxInterstitial(this, applovinInterstitial);
                            break;
                    }
                }
            }

        }

    }

    @Override
    public final void onDestroy() {
        // Ad objects are destroyed and their references cleared before super.onDestroy; the
        // listener is unregistered last.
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
        return R.layout.activity_entry_detail;
    }

    @Override
    public final void onBackPressed() {

        // Back runs through three steps in order. It first closes a full-screen custom view in the
        // fragment's chrome client. Next it either restarts the app when goHome is set or shows a
        // ready interstitial. It finishes normally only when neither applies.
        boolean consumed = false;
        final EntryDetailFragment detailFragment = (EntryDetailFragment)
                getSupportFragmentManager().findFragmentByTag("frag_entry_detail");

        if(!(detailFragment==null)) {
            if (!(detailFragment.chromeClient==null)) {
                if (detailFragment.chromeClient.customViewShown) {
                    detailFragment.chromeClient.onHideCustomView();
                    consumed = true;
                }
            }
            if(consumed) return;
        }

        if(goHome) {
            // restartApp is inherited; no interstitial is shown on this path.
            restartApp(this);
        } else {
            final String selectedInterstitialType = RemoteConfig.getDefaultInterstitialAdsEntryDetail();
            switch (selectedInterstitialType) {
                case "admob":
                    if(!(admobInterstitial==null)) {
                        adShown = true;
                        // The callbacks report to AdBanners. The field is cleared once the ad
                        // shows, so a later back press cannot show the same ad again.
                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                admobInterstitial = null;
                                AdBanners.reportAdShown(EntryDetailActivity.this);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdBanners.reportAdDismissed(EntryDetailActivity.this);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                AdBanners.reportAdFailed(EntryDetailActivity.this);
                            }
                        });
                        admobInterstitial.show(this);
                        // Returning keeps the activity open under the ad instead of finishing it.
                        return;
                    }
                    break;
                case "facebook":
                    if(!(facebookInterstitial==null)) {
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

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("key_bundle", intentBundle);
        outState.putBoolean("is_go_home", goHome);
    }

    @Override
    public final void onActivityResult(final int requestCode,final int resultCode, final Intent data) {
        // For request codes 1000, 1500 and 102 the entry is reloaded if the fragment is attached,
        // whatever the resultCode; other codes only reach super.
        if (requestCode == 1000 || requestCode == 1500 || requestCode == 102) {
            final Fragment frag = getSupportFragmentManager().findFragmentByTag("frag_entry_detail");
            if (frag != null) {
                if(frag.isAdded()) ((EntryDetailFragment)frag).reloadEntry();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickButton(View view) {
        // Needs a non-null intentBundle. b_url supplies both url and source, and the app scheme
        // string is passed as the last argument.
        final String postid = intentBundle.getString("post_id", null);
        final String title = intentBundle.getString("title");
        final String url = intentBundle.getString("b_url");
        final String thumb = intentBundle.getString("thumb_url" );
        final String source = intentBundle.getString("b_url" );
        final String appScheme = getString(R.string.scheme_my_app);
        final Bundle shareBundle = ActivityHelper.buildEntryInfo(postid, title, url, thumb, source, appScheme);

        if (view.getId() == R.id.share_whatsapp) {
            // ShareTarget.valueOf(X.name()) gives back X, so each button shares to its own target.
            // social_more opens the dialog with the bundle instead, and any other id does nothing.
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

}

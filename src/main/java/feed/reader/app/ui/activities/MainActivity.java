package feed.reader.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.simulizitamutz.app.R;

import ads.AppPrefs;
import ads.RemoteConfig;
import app.common.BaseAppActivity;
import app.common.EmailDialogListener;
import app.common.PrefChangeListener;
import app.feed.ui.EntryTabsFragment;
import app.ui.feed.FeedTabFragment;

/**
 * The main screen: the toolbar and the category tabs (EntryTabsFragment).
 */
public class MainActivity extends BaseAppActivity implements FeedTabFragment.HostCallback {
    public final PrefChangeListener mainPrefListener = new PrefChangeListener(this, 0);
    // The AppLovin interstitial; issue 10's ad stand-ins give it its type and load it.
    public Object interstitialManager;
    public int interstitialRetryAttempt;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A toolbar tap scrolls the shown list to its top (pref_toolbar_clicked).
        toolbar.setOnClickListener(v -> AppPrefs.setToolbarClickedToken(this));
        AppPrefs.registerPrefListener(this, mainPrefListener);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new EntryTabsFragment()).commit();
        }
    }

    @Override
    public void onDestroy() {
        AppPrefs.unregisterPrefListener(this, mainPrefListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_toggle_layout) {
            // Compact and grid take turns; the tabs rebuild on the entry_layout_type change.
            String layoutType = AppPrefs.getEntryLayoutType(this);
            boolean compact = !"layout_type_large".equals(layoutType) && !"layout_type_grid".equals(layoutType);
            AppPrefs.setEntryLayoutType(this, compact ? "layout_type_grid" : "layout_type_compact");
            return true;
        } else if (id == R.id.action_search || id == R.id.action_youtube_search) {
            // The search screens are named by class name: they join with issues 7 and 8.
            startActivity(new Intent().setClassName(this, id == R.id.action_search
                    ? "feed.reader.app.ui.activities.feed.EntrySearchActivity"
                    : "feed.reader.app.ui.activities.youtube.YoutubeSearchActivity"));
            return true;
        } else if (id == R.id.action_contact) {
            String[] emails = RemoteConfig.getAppContactEmail().split(",");
            new AlertDialog.Builder(this).setTitle(R.string.action_contact)
                    .setItems(emails, new EmailDialogListener(this, emails)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    public void updateToolbar() {
        setToolbarTitle(getString(R.string.app_name), "");
    }

    public void setToolbarTitle(String title, String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setSubtitle(TextUtils.isEmpty(subtitle) ? null : subtitle);
        }
    }

    public void onFragmentStarted() {
        refreshMenu();
    }

    @Override
    public void onTabsReady() {
        refreshMenu();
    }

    // Banner and interstitial loading come with issue 10's ad stand-ins.
    public void loadBannerAds() {
    }

    public void loadInterstitialAd() {
    }

    public boolean isInterstitialReady() {
        return interstitialManager != null;
    }

    public void showInterstitial() {
    }

    /** An entry click waits for the interstitial when one is ready. */
    public boolean shouldDeferNavigation() {
        return RemoteConfig.isShowInterstitialMainActivity() && isInterstitialReady();
    }

    public void startDeferredNavigation() {
        showInterstitial();
    }
}

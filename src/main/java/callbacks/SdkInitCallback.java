package callbacks;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.UUID;

import app.feed.ui.SearchFragment;

/**
 * kind 21: AppLovin init done (target a Context): a new "applovin_sdk_initialized" token, which
 * the main screen's pref listener answers by loading its ads. kind 22: tab titles (target the List
 * of titles, one per page). kind 26: the search results' paged list (target the SearchFragment),
 * handed to its results adapter.
 */
public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener, TabLayoutMediator.TabConfigurationStrategy, Observer {
    public final Object target;
    public final int kind;

    public SdkInitCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        PreferenceManager.getDefaultSharedPreferences((Context) target).edit()
                .putString("applovin_sdk_initialized", UUID.randomUUID().toString()).apply();
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) ((List) target).get(position));
    }

    @Override
    public void onChanged(Object value) {
        ((SearchFragment) target).resultsAdapter.differ.submitList((PagedList) value);
    }
}

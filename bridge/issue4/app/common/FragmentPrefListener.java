package app.common;

import android.content.SharedPreferences;

import app.feed.ui.EntryTabsFragment;

// Bridge for app/common/FragmentPrefListener.java (issue 8): only its kind 2 (EntryTabsFragment).
public final class FragmentPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final int kind;

    public FragmentPrefListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (kind == 2 && ("global_refresh".equals(key) || "entry_layout_type".equals(key))) {
            EntryTabsFragment fragment = (EntryTabsFragment) target;
            fragment.reload();
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}

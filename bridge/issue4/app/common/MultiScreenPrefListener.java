package app.common;

import android.content.SharedPreferences;

// Bridge for app/common/MultiScreenPrefListener.java (issue 10): reacts to nothing.
public final class MultiScreenPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public MultiScreenPrefListener(Object target, int kind) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}

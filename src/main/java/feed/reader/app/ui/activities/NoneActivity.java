/*
 * Shows a screen with a VPN/AdBlocker toast and keeps the user here while the VPN check is enabled
 * and a VPN is connected. Each resume checks both conditions again. Once either fails, the whole
 * task is replaced with SplashScreen. A preference listener is registered in onCreate and
 * unregistered in onDestroy, so it lives exactly as long as the activity.
 */
package feed.reader.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.PrefChangeListener;

import ads.ActivityHelper;
import ads.AppPrefs;
import ads.HttpUtils2;

import listeners.ClickListener;

import com.simulizitamutz.app.R;

import feed.reader.app.SplashScreen;

import listeners.ActionListener;

public class NoneActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * One final instance, so the listener passed to unregisterPrefListener in onDestroy is the
     * same one registered in onCreate.
     */
    public final PrefChangeListener vpnReceiver = new PrefChangeListener(this, 1);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_none);
        AppPrefs.registerPrefListener(this,vpnReceiver);
        final RelativeLayout btnNone = findViewById(R.id.btnNone);
        btnNone.setOnClickListener(new ClickListener(this,6));
        btnNone.setOnLongClickListener(new ActionListener(this,1));
        showBlockedToast();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppPrefs.unregisterPrefListener(this,vpnReceiver);
    }

    public final void showBlockedToast() {
        Toast.makeText(NoneActivity.this, "🚫 VPN/AdBlocker 🚫", Toast.LENGTH_LONG).show();
    }
    public final void redirectIfBlocked() {
        // The screen is left only when the check is off or no VPN is found; with both true this
        // returns and the screen stays. The flags clear the existing task, so back cannot return
        // here, and SplashScreen receives is_go_home as true.
        if(!AppPrefs.isVpnCheckEnabled(this) || !HttpUtils2.isVpnConnected(this)) {
            final Intent iSplashScreen = new Intent();
            iSplashScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            iSplashScreen.setClass(this, SplashScreen.class);
            iSplashScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            iSplashScreen.putExtra("is_go_home", true);
            startActivity(iSplashScreen);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        redirectIfBlocked();
    }
    @Override
    public final void onBackPressed() {
        try {
            // finishAffinity closes every activity of this task. If it throws, the default back
            // handling runs instead, and onScreenExit runs in both cases.
            finishAffinity();
        } catch (Exception e) {
            super.onBackPressed();
        }
        ActivityHelper.onScreenExit(this);
    }
}

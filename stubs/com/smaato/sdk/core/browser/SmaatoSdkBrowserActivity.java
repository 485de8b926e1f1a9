// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the SDK's in-app browser; here only its button and
// progress helpers.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

public class SmaatoSdkBrowserActivity extends Activity {
    public a_2 presenter;

    public static void b(SmaatoSdkBrowserActivity activity, a_2 presenter) {
        activity.presenter = presenter;
    }

    public static void d(boolean enabled, View button) {
        button.setEnabled(enabled);
    }

    public static void h(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void i(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }
}

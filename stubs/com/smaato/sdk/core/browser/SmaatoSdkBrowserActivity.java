// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the SDK's in-app browser; here only its button-state helper.
package com.smaato.sdk.core.browser;

import android.app.Activity;
import android.view.View;

public class SmaatoSdkBrowserActivity extends Activity {
    public static void d(boolean enabled, View button) {
        button.setEnabled(enabled);
    }
}

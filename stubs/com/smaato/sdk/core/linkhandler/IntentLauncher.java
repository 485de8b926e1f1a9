// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): starts an intent from its context.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {
    public final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    public static void a(IntentLauncher launcher, Intent intent) {
        launcher.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

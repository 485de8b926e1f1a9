// Stand-in for the Yahoo Mobile SDK's EnvironmentInfo (com.yahoo.ads, minified t_2).
package com.yahoo.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public class t_2 {
    public final Context context;
    public final DeviceInfo c;

    public t_2(Context context) {
        this.context = context;
        this.c = new DeviceInfo();
    }

    /** The screen orientation, "portrait" or "landscape". */
    public String b() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }

    /** Whether a custom tabs service is installed. */
    public boolean d() {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        return !context.getPackageManager().queryIntentServices(service, 0).isEmpty();
    }

    public final class DeviceInfo {
        public String b() {
            return t_2.this.b();
        }
    }
}

// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): its Logger (to android.util.Log).
package com.verizon.ads;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): its logger; lines go to android.util.Log.
package com.smaato.sdk.core.log;

import android.util.Log;

public class Logger {
    public void debug(LogDomain domain, String format, Object... args) {
        Log.d(domain.name(), String.format(format, args));
    }

    public void info(LogDomain domain, String format, Object... args) {
        Log.i(domain.name(), String.format(format, args));
    }

    public void error(LogDomain domain, String format, Object... args) {
        Log.e(domain.name(), String.format(format, args));
    }
}

// Stand-in for the Yahoo Mobile SDK's Logger (com.yahoo.ads, minified b0): writes to android.util.Log.
package com.yahoo.ads;

import android.util.Log;

public class b0 {
    /** Lowest level that is logged. */
    public static int b = Log.INFO;

    public final String tag;

    public b0(String tag) {
        this.tag = tag;
    }

    public static b0 f(Class<?> cls) {
        return new b0(cls.getSimpleName());
    }

    public static boolean h(int level) {
        return level >= b;
    }

    public void a(String message) {
        if (h(Log.DEBUG)) Log.d(tag, message);
    }

    public void g(String message) {
        if (h(Log.INFO)) Log.i(tag, message);
    }

    public void l(String message) {
        if (h(Log.WARN)) Log.w(tag, message);
    }

    public void c(String message) {
        Log.e(tag, message);
    }

    public void d(String message, Throwable error) {
        Log.e(tag, message, error);
    }

    // the native video code calls the same two levels by their plain names
    public void debug(String message) {
        a(message);
    }

    public void error(String message, Throwable error) {
        d(message, error);
    }
}

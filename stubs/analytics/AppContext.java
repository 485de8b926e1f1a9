// Stand-in for the analytics SDK's holder of the application context (R8 left it in OneSignal's
// package). Nothing sets it until the SDK (or a test) does.
package analytics;

import android.content.Context;

public final class AppContext {
    public static Context context;
}

package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

// Bridge for ads/HttpUtils2.java (issue 5): only isVpnConnected.
public final class HttpUtils2 {
    public static boolean isVpnConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager.getNetworkCapabilities(manager.getActiveNetwork()).hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }
}

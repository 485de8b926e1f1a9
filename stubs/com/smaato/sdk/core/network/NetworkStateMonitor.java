// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): keeps whether the device is online.
package com.smaato.sdk.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateMonitor {
    private final ConnectivityManager connectivityManager;
    public boolean online;

    public NetworkStateMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Reads the connection state again. */
    public static void c(NetworkStateMonitor monitor) {
        NetworkInfo info = monitor.connectivityManager.getActiveNetworkInfo();
        monitor.online = info != null && info.isConnected();
    }
}

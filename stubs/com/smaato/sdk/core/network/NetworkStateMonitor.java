// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the network monitor; c reads the connection again and tells its listeners whether it is up.
package com.smaato.sdk.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStateMonitor {
    public final Context context;
    public final List<Consumer<Boolean>> listeners = new CopyOnWriteArrayList<>();

    public NetworkStateMonitor(Context context) {
        this.context = context;
    }

    public static void c(NetworkStateMonitor monitor) {
        ConnectivityManager manager = (ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        for (Consumer<Boolean> listener : monitor.listeners) {
            listener.accept(connected);
        }
    }
}

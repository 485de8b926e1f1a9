// Stand-in for the Yahoo Mobile SDK's AdAdapter (com.yahoo.ads, minified c_2).
package com.yahoo.ads;

import android.content.Context;

import adpayload.AdPayload;

public interface c_2 {

    /** Receives the result of an impression message. */
    interface a_2 {
    }

    /** Told once the adapter's assets have loaded, with null or the error. */
    interface LoadListener {
        void onComplete(u_2 error);
    }

    AdPayload getAdContent();

    u_2 load(g_2 adSession, AdPayload content);

    void sendAdMessage(Context context, int position, a_2 listener);

    /** Loads the ad's assets within timeoutMillis; an adapter without assets is done at once. */
    default void b(Context context, int timeoutMillis, LoadListener listener) {
        listener.onComplete(null);
    }
}

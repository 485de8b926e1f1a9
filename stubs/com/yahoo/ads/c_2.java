// Stand-in for the Yahoo Mobile SDK's AdAdapter (com.yahoo.ads, minified c_2).
package com.yahoo.ads;

import android.content.Context;

import adpayload.AdPayload;

public interface c_2 {

    /** Told once the adapter's assets have loaded, with null or the error. */
    interface a_2 {
        void onComplete(u_2 error);
    }

    AdPayload getAdContent();

    u_2 load(g_2 adSession, AdPayload content);

    /** Loads the ad's assets within timeoutMillis (position) and tells the listener. */
    void sendAdMessage(Context context, int position, a_2 listener);
}

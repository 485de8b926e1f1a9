// Stand-in for the Yahoo Mobile SDK's PEXHandler (com.yahoo.ads, minified d0_2).
package com.yahoo.ads;

import android.content.Context;

import org.json.JSONObject;

public interface d0_2 {
    /** The ad that a handler reports its events to. */
    interface a_2 {
    }

    /** A request to handle, carrying its reply path. */
    interface b_2 {
    }

    void a(Context context, a_2 delegate, JSONObject arguments);

    void b(b_2 request);

    void release();
}

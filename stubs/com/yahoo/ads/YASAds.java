// Stand-in for the Yahoo Mobile SDK's YASAds entry point (com.yahoo.ads). It loads nothing remote:
// a request gets the sessions a test queued with addFill, else a "no fill" error.
package com.yahoo.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class YASAds {
    public static final b0 logger = new b0(YASAds.class.getSimpleName());
    public static final ConcurrentLinkedQueue<g_2> fill = new ConcurrentLinkedQueue<>();

    /** Told of each ad of a request; the last result is final. */
    public interface RequestListener {
        void onResult(g_2 adSession, u_2 error, boolean isFinal);
    }

    public static void addFill(g_2 adSession) {
        fill.add(adSession);
    }

    /** Requests ads of adClass. */
    public static void j(Context context, Class<?> adClass, h0_2 requestMetadata, RequestListener listener) {
        List<g_2> sessions = new ArrayList<>();
        for (g_2 session; (session = fill.poll()) != null; ) {
            sessions.add(session);
        }
        if (sessions.isEmpty()) {
            listener.onResult(null, new u_2(YASAds.class.getSimpleName(), "No fill", -1), true);
            return;
        }
        for (int i = 0; i < sessions.size(); i++) {
            g_2 session = sessions.get(i);
            if (requestMetadata != null) {
                session.values.put("request.requestMetadata", requestMetadata);
            }
            listener.onResult(session, null, i == sessions.size() - 1);
        }
    }
}

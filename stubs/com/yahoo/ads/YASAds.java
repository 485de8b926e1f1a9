// Stand-in for the Yahoo Mobile SDK's YASAds entry point (com.yahoo.ads). It loads nothing remote:
// a request gets the sessions a test queued with addFill, else a "no fill" error. A queued ad
// content is loaded by the adapter a registered plugin names for the requested ad class.
package com.yahoo.ads;

import android.content.Context;

import adpayload.AdPayload;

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

    public static final ConcurrentLinkedQueue<AdPayload> contentFill = new ConcurrentLinkedQueue<>();

    public static void addFill(g_2 adSession) {
        fill.add(adSession);
    }

    public static void addFill(AdPayload content) {
        contentFill.add(content);
    }

    /** Registers a plugin: it prepares itself (b), then adds its factories (a). */
    public static boolean registerPlugin(f0_2 plugin) {
        if (!plugin.b()) {
            return false;
        }
        plugin.a();
        return true;
    }

    /** Requests ads of adClass. */
    public static void j(Context context, Class<?> adClass, h0_2 requestMetadata, RequestListener listener) {
        List<g_2> sessions = new ArrayList<>();
        for (g_2 session; (session = fill.poll()) != null; ) {
            sessions.add(session);
        }
        u_2 error = null;
        for (AdPayload content; (content = contentFill.poll()) != null; ) {
            Class<?> adapterClass = f0_2.adapters.get(adClass);
            g_2 session;
            try {
                session = new g_2((c_2) adapterClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | NullPointerException e) {
                error = new u_2(YASAds.class.getSimpleName(), "No adapter for " + adClass.getSimpleName(), -1);
                continue;
            }
            if (requestMetadata != null) {
                session.values.put("request.requestMetadata", requestMetadata);
            }
            u_2 loadError = session.i.load(session, content);
            if (loadError == null) {
                sessions.add(session);
            } else {
                error = loadError;
            }
        }
        if (sessions.isEmpty()) {
            listener.onResult(null, error != null ? error : new u_2(YASAds.class.getSimpleName(), "No fill", -1), true);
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

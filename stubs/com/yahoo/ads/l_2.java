// Stand-in for the Yahoo Mobile SDK's ComponentRegistry (com.yahoo.ads, minified l_2): content type
// -> the factory that builds components of that type.
package com.yahoo.ads;

import android.content.Context;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public final class l_2 {
    public static final ConcurrentHashMap<String, Factory> factories = new ConcurrentHashMap<>();

    /** Builds a component from its JSON; args are what the caller passes on (the ad session). */
    public interface Factory {
        j_2 a(Context context, JSONObject json, Object... args);
    }

    public static void b(String contentType, Factory factory) {
        factories.put(contentType, factory);
    }

    /** A component of contentType ("text/plain-v1" also finds "text/*-v1"), or null without a factory. */
    public static j_2 a(String contentType, Context context, JSONObject json, Object... args) {
        Factory factory = factories.get(contentType);
        if (factory == null) {
            factory = factories.get(contentType.replaceFirst("/[^-]*", "/*"));
        }
        return factory == null ? null : factory.a(context, json, args);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): keeps the web view an ad was loaded into until its view is made.
package com.smaato.sdk.richmedia.widget;

import java.util.HashMap;
import java.util.Map;

public final class LoadedWebViewCache {
    private final Map<Object, RichMediaWebView> views = new HashMap<>();

    public synchronized void put(Object key, RichMediaWebView view) {
        views.put(key, view);
    }

    public synchronized RichMediaWebView take(Object key) {
        return views.remove(key);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the in-app browser's state (obfuscated field names kept): a logger, the
// cookie sync manager, the web view and the current URL.
package com.smaato.sdk.core.browser;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.smaato.sdk.core.log.Logger;

public final class BrowserModel {
    public Logger a;
    public CookieSyncManager d;
    public WebView e;
    public String g;
}

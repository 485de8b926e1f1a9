// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the in-app browser's presenter (obfuscated names kept): logger a, model b,
// link handler d, clipboard e, view f.
package com.smaato.sdk.core.browser;

import android.content.ClipboardManager;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.Logger;

public final class a_2 {
    public Logger a;
    public BrowserModel b;
    public LinkHandler d;
    public ClipboardManager e;
    public BrowserView f;
}

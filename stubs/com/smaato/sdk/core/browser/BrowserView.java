// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the in-app browser's view.
package com.smaato.sdk.core.browser;

import android.content.Intent;

public interface BrowserView {
    void closeBrowser();

    void showUrl(String url);

    void redirectToExternalApp(Intent intent);
}

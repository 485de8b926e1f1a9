// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID presenter: what an expand or resize calls, and its orientation manager.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

public class MraidPresenterImpl {
    public final OrientationManager orientationManager = new OrientationManager();
    public Consumer<String> expandCallback;
    public Consumer<ResizeParams> resizeCallback;

    public boolean webViewLoaded;

    public static void j(MraidPresenterImpl presenter, Whatever whatever) {
        presenter.webViewLoaded = true;
    }

    public static void a(String first, String second, BiConsumer<String, String> consumer) {
        consumer.accept(first, second);
    }
}

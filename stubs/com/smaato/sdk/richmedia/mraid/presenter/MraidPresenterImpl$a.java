// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID presenter's interactor callback (obfuscated name kept).
package com.smaato.sdk.richmedia.mraid.presenter;

public final class MraidPresenterImpl$a {
    public final MraidPresenterImpl this$0;

    public MraidPresenterImpl$a(MraidPresenterImpl presenter) {
        this.this$0 = presenter;
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): where a resized MRAID ad goes: its rectangle and the allowed area.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.graphics.Rect;

public final class ResizeParams {
    public final Rect adRect;
    public final Rect maxRect;

    public ResizeParams(Rect adRect, Rect maxRect) {
        this.adRect = adRect;
        this.maxRect = maxRect;
    }
}

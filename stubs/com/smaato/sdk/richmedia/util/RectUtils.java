// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): maps a rectangle in dp to pixels.
package com.smaato.sdk.richmedia.util;

import android.content.Context;
import android.graphics.Rect;

public final class RectUtils {
    public static Rect mapToPx(Context context, Rect dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return new Rect(Math.round(dp.left * density), Math.round(dp.top * density),
                Math.round(dp.right * density), Math.round(dp.bottom * density));
    }
}

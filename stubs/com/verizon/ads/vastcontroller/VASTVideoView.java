// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): its VAST video view: the logger P,
// the background frame l, the companion background H, and k, the background colour of a resource.
package com.verizon.ads.vastcontroller;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.verizon.ads.Logger;

public class VASTVideoView extends FrameLayout {
    public static final Logger P = new Logger(VASTVideoView.class.getSimpleName());
    public final FrameLayout l;
    public VASTParser.Background H;
    public String clickThroughUrl;

    public VASTVideoView(Context context) {
        super(context);
        l = new FrameLayout(context);
        addView(l);
    }

    public int k(VASTParser.StaticResource resource) {
        try {
            return Color.parseColor(resource.backgroundColor);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.BLACK;
        }
    }
}

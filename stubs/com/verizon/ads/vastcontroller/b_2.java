// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): the VAST view's click listener
// (minified b_2); a click opens the view's click-through URL.
package com.verizon.ads.vastcontroller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class b_2 implements View.OnClickListener {
    public final VASTVideoView view;
    public final int kind;

    public b_2(VASTVideoView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (view.clickThroughUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(view.clickThroughUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }
}

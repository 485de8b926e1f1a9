// Stand-in for the Yahoo Mobile SDK's MRAIDExpandedActivity (com.yahoo.ads.webview): the activity
// an expanded MRAID ad is shown in; c is its root layout, e its loading spinner. It shows the web
// view cached under the intent's "webview_cached_id", the view's context wrapper pointing at it
// (not in a two-part expand, whose intent has a "url").
package com.yahoo.ads.webview;

import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import activities.OrientationActivity;

public class MRAIDExpandedActivity extends OrientationActivity {
    public RelativeLayout c;
    public ProgressBar e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = new RelativeLayout(this);
        setContentView(c);
        String id = getIntent().getStringExtra("webview_cached_id");
        b_2 webView = id == null || getIntent().hasExtra("url") ? null : b_2.J.views.remove(id);
        if (webView != null) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(this);
            c.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            webView.v.i("expanded");
        }
    }
}

// Stand-in for the Yahoo Mobile SDK's MRAIDExpandedActivity (com.yahoo.ads.webview): the activity
// an expanded MRAID ad is shown in; c is its root layout, e its loading spinner.
package com.yahoo.ads.webview;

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
    }
}

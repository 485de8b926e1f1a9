package listeners;

import android.view.View;

import feed.reader.app.ui.activities.NoneActivity;

/** kind 6: the blocked screen's button checks again and leaves when the VPN is off. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((NoneActivity) target).redirectIfBlocked();
    }
}

package listeners;

import android.view.View;

/**
 * Long presses on an entry row (kind 2, target the Entry) and on the blocked screen's button
 * (kind 1, NoneActivity): left unconsumed, like the other rows' long-click listeners.
 */
public final class ActionListener implements View.OnLongClickListener {
    public final Object target;
    public final int kind;

    public ActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

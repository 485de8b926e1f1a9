/*
 * Checks that EntryLongClickListener, set as a row's long-click listener, leaves the long press
 * unconsumed, so Android goes on to build the row's context menu.
 */
package app.ui.entrylist;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import model.FeedEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryLongClickListenerTest {

    @Test
    public void aLongPressOnAResultRowIsLeftToTheRowsContextMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        View row = new View(activity);
        list.addView(row);
        activity.setContentView(list);
        // A one-element array lets the lambda record that the menu was requested.
        boolean[] menuShown = {false};
        row.setOnCreateContextMenuListener((menu, view, info) -> menuShown[0] = true);
        row.setOnLongClickListener(new EntryLongClickListener(new FeedEntry()));

        row.performLongClick();
        assertTrue(menuShown[0]);
    }
}

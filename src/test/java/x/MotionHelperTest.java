/*
 * Checks that MotionHelper reads onShow from its attribute set and, once progress is set, collects
 * the views named by its referenced ids from the surrounding ConstraintLayout.
 */
package x;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionHelperTest {

	@Test
	public void readsItsAttributesAndResolvesReferencedViewsOnProgress() {
		Context context = RuntimeEnvironment.getApplication();
		// Only onShow is given, as true, and the test expects this to set reverse and leave
		// hideOnEnd false.
		MotionHelper helper = new MotionHelper(context,
				Robolectric.buildAttributeSet().addAttribute(R.attr.onShow, "true").build());
		assertTrue(helper.reverse);
		assertFalse(helper.hideOnEnd);

		ConstraintLayout layout = new ConstraintLayout(context);
		View first = new View(context);
		first.setId(11);
		View second = new View(context);
		second.setId(12);
		layout.addView(first);
		layout.addView(second);
		layout.addView(helper);
		// The ids are given as 12 then 11, the reverse of the order the views were added. So
		// trackedViews must follow the referenced-id order, not the child order.
		helper.setReferencedIds(new int[] {12, 11});

		helper.setProgress(0.5f);

		// The progress is read back exactly, since the delta is 0.
		assertEquals(0.5f, helper.getProgress(), 0f);
		assertArrayEquals(new View[] {second, first}, helper.trackedViews);
	}
}

/*
 * Robolectric checks of the RippleUtils colour helpers, CutCornerTreatment's corner path and
 * AgentLogger.lStarToArgb against fixed inputs and outputs.
 */
package ripple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.google.android.material.shape.ShapePath;

import java.util.ArrayList;
import java.util.List;

import logging.AgentLogger;
import logging.CutCornerTreatment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RippleUtilsTest {

	@Test
	public void rippleColourDoublesTheAlphaUpToOpaque() {
		// The pressed set maps to alpha 200, and the empty state set, which matches any state,
		// maps to alpha 64.
		ColorStateList colors = new ColorStateList(
				new int[][] {RippleUtils.PRESSED_STATE_SET, new int[0]},
				new int[] {Color.argb(200, 10, 20, 30), Color.argb(64, 1, 2, 3)});

		// Alpha is doubled with a cap: 200 doubled is 400, clamped to 255, and 64 doubled is 128.
		// The RGB channels are kept as they are.
		assertEquals(Color.argb(255, 10, 20, 30), RippleUtils.getRippleColorForStates(colors, RippleUtils.PRESSED_STATE_SET));
		assertEquals(Color.argb(128, 1, 2, 3), RippleUtils.getRippleColorForStates(colors, new int[0]));
		// A null list gives 0 here, and validateRippleColor turns null into a list whose default
		// colour is transparent.
		assertEquals(0, RippleUtils.getRippleColorForStates(null, new int[0]));
		assertEquals(Color.TRANSPARENT, RippleUtils.validateRippleColor(null).getDefaultColor());
		// Pressed together with enabled counts as interactive; enabled alone does not.
		assertTrue(RippleUtils.isEnabledAndInteractive(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}));
		assertFalse(RippleUtils.isEnabledAndInteractive(new int[] {android.R.attr.state_enabled}));
	}

	@Test
	public void cutCornerPathAndLStarColour() {
		List<String> calls = new ArrayList<>();
		ShapePath path = new ShapePath() {
			@Override
			public void reset(float startX, float startY, float startAngle, float sweep) {
				calls.add("reset " + startX + "," + startY + "," + startAngle + "," + sweep);
			}

			@Override
			public void lineTo(float x, float y) {
				calls.add("line " + x + "," + y);
			}
		};
		// Drops anything that the ShapePath constructor may have recorded through the overridden
		// reset, so only getCornerPath's calls are compared.
		calls.clear();
		// Size 8 at interpolation 0.5 gives a cut of 8 × 0.5 = 4. The path starts at (0,4) with
		// angle 180 and sweep 90, then runs a straight line to (4,0).
		new CutCornerTreatment().getCornerPath(path, 90f, 0.5f, 8f);

		assertEquals(List.of("reset 0.0,4.0,180.0,90.0", "line 4.0,0.0"), calls);
		assertEquals(Color.rgb(119, 119, 119), AgentLogger.lStarToArgb(50f));
		assertEquals(Color.BLACK, AgentLogger.lStarToArgb(0.5f));
	}
}

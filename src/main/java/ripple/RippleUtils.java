/*
 * Helpers derive ripple colours from a ColorStateList. One looks up the colour for a state set and
 * doubles its alpha. Another replaces a null list with a transparent one and, on some API levels,
 * warns about a transparent default. A third tells whether a state set is both enabled and
 * interactive.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

public final class RippleUtils {

    /**
     * Ready-made state sets to query colours with; ENABLED_PRESSED_STATE_SET is also used by
     * validateRippleColor to probe the pressed colour.
     */
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_SET = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = RippleUtils.class.getSimpleName();

    /**
     * Returns the color of the given ColorStateList for the given states, with its alpha doubled
     * and capped at 255.
     */
    public static int getRippleColorForStates(
            ColorStateList rippleColor, int[] stateSet) {
        // With a null list the colour stays 0, whose alpha is 0 and stays 0 after doubling, so the
        // result is fully transparent.
        int color = 0;

        // Fall back to the default color when no color matches the states.
        if (rippleColor != null) {
            color = rippleColor.getColorForState(stateSet, rippleColor.getDefaultColor());
        }

        // Double the alpha, capped at 255.
        int alpha = Color.alpha(color);
        // For example, alpha 64 becomes 128, while alpha 200 gives 400 and is capped to 255.
        int doubleAlpha = Math.min(2 * alpha, 255);
        return ColorUtils.setAlphaComponent(color, doubleAlpha);
    }

    /**
     * A non-null list is returned unchanged; null becomes a single transparent colour, so callers
     * never receive null.
     */
    public static ColorStateList validateRippleColor(ColorStateList rippleColor) {
        if (rippleColor != null) {
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
                // The probe passes 0 as its fallback, so a list with no enabled-pressed entry
                // counts as transparent and logs no warning.
                if (Color.alpha(rippleColor.getDefaultColor()) == 0
                        && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
                    Log.w(
                            TAG,
                            "Use a non-transparent color for the default color as it will be used to finish"
                                    + " ripple animations.");
                }
            }
            return rippleColor;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * Both flags must be set: {state_enabled, state_pressed} gives true, {state_pressed} alone
     * gives false, and an empty array gives false.
     */
    public static boolean isEnabledAndInteractive(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}

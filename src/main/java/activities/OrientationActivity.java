package activities;

import android.app.Activity;

/**
 * An activity of the ad code that keeps the orientation an ad locked it to.
 */
public class OrientationActivity extends Activity {
    public final State orientationState = new State();

    public static final class State {
        /** The orientation requested by the ad; -1 while none is. */
        public int lockedOrientation = -1;
    }
}

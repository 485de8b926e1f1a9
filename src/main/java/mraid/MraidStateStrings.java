/*
 * Turns each state into its lowercase name, so EXPANDED gives "expanded".
 */
package mraid;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public final class MraidStateStrings {
    public static String stateName(MraidStateMachineFactory.State state) {
        switch (state) {
            case DEFAULT:
                return "default";
            case RESIZED:
                return "resized";
            case EXPANDED:
                return "expanded";
            case HIDDEN:
                return "hidden";
            case LOADING:
                return "loading";
        }
        // Reached only for a state with no case above. A null state throws NullPointerException at
        // the switch instead.
        throw new IllegalArgumentException("Unknown state: " + state);
    }
}

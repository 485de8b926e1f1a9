package app.mraid;

import com.yahoo.ads.b0;

public final class Defaults {

    /**
     * This is not a compile-time constant, so reading it runs the static block.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Reading b0.b triggers initialization of b0.
        int ignored = b0.b;
    }
}

/*
 * Immutable display settings: callers supply enabled and scale, while ready is always true and
 * mode always STANDALONE.
 */
package model;

public final class DisplayOptions{
    public final boolean enabled;
    public final Float scale;
    public final boolean ready;
    public final DisplayMode mode;

    public DisplayOptions(boolean enabled,Float scale){
        this.enabled=enabled;
        this.scale=scale;
        this.ready=true;
        this.mode=DisplayMode.STANDALONE;
    }
}

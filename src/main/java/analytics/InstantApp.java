package analytics;

/**
 * Whether the process runs as an instant app, and the name of its launching activity.
 */
public final class InstantApp {
    public final boolean isInstantApp;
    public final String name;

    public InstantApp(boolean isInstantApp, String name) {
        this.isInstantApp = isInstantApp;
        this.name = name;
    }
}

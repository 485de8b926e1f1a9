package analytics;

/**
 * The app-metrics frame's input: whether the app is starting (else ending), and its instant-app
 * state, which may be null.
 */
public final class AppState {
    public final boolean isStart;
    public final InstantApp instantApp;

    public AppState(boolean isStart, InstantApp instantApp) {
        this.isStart = isStart;
        this.instantApp = instantApp;
    }
}

/*
 * Each method updates the fetch state of the shared ConfigData singleton, then notifies every
 * observer kept as a key of its callbacks map. Observers run on the calling thread, which for
 * ConfigFetchTask is the background queue.
 */
package analytics;

import config.ConfigObserver;

/**
 * Records the outcome of a fetch in the config data and tells its observers.
 */
public final class FetchCallback {
    public final ConfigFetcher fetcher;

    public FetchCallback(ConfigFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void onSuccess(ConfigValues values) {
        ConfigData data = ConfigData.getInstance();
        // The new values are stored before the observers are told, so they read the fetched
        // values.
        data.primary = values;
        data.valueHolder = null;
        data.fetchState = ConfigData.FetchStatus.SUCCESS;
        for (ConfigObserver observer : data.callbacks.keySet()) {
            observer.onFetchSuccess();
        }
    }

    /**
     * Leaves primary as it is; only the state changes.
     */
    public void onNoChange() {
        ConfigData data = ConfigData.getInstance();
        data.fetchState = ConfigData.FetchStatus.NO_CHANGE;
        for (ConfigObserver observer : data.callbacks.keySet()) {
            observer.onFetchNoChange();
        }
    }

    /** No retry follows a failure. */
    public void onError() {
        ConfigData data = ConfigData.getInstance();
        data.fetchState = ConfigData.FetchStatus.FAILED;
        for (ConfigObserver observer : data.callbacks.keySet()) {
            observer.onFetchError(false);
        }
    }
}

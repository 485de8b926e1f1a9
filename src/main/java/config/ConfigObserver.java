package config;

/**
 * Told how a config fetch ended, and when fetched values became active (cached: they came from
 * the store, not from this fetch).
 */
public interface ConfigObserver {
    void onFetchSuccess();

    void onActivateComplete(boolean cached);

    void onFetchNoChange();

    void onFetchError(boolean rerun);
}

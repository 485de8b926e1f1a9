/*
 * The base of config fetchers: subclasses report each outcome to the given callback.
 */
package analytics;

public abstract class ConfigFetcher {
    public abstract void fetch(FetchCallback callback);
}

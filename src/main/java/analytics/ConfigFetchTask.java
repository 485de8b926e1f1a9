/*
 * Runs the config fetch on the shared background queue. It opens a conditional request, treats
 * HTTP 304 as no change, and otherwise decodes the body, saves it to storage and passes it to the
 * callback. Any exception on the way, including a null address rejected by URL, is logged and
 * reported as onError. The connection is closed in every case, including the early return after a
 * 304.
 */
package analytics;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Fetches the gzipped config in a posted task, stores it and reports the outcome.
 */
public final class ConfigFetchTask extends ConfigFetcher {
    public final ConfigSource source;
    public final ConfigRequestFactory requestFactory;
    public final ConfigStorage storage;
    public final PublisherCache cache;

    public ConfigFetchTask(ConfigSource source, ConfigRequestFactory requestFactory, ConfigStorage storage, PublisherCache cache) {
        this.source = source;
        this.requestFactory = requestFactory;
        this.storage = storage;
        this.cache = cache;
    }

    @Override
    public void fetch(final FetchCallback callback) {
        QueuedTask.post(new QueuedTask() {
            @Override
            public void execute() {
                HttpURLConnection connection = null;
                try {
                    connection = requestFactory.create(source.address);
                    int code = connection.getResponseCode();
                    // A 304 answer to the factory's If-Modified-Since header means the stored file
                    // is current, so nothing is read or saved.
                    if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        callback.onNoChange();
                        return;
                    }
                    InputStream body = connection.getInputStream();
                    ConfigValues values = (ConfigValues) new CompressedSerializer(requestFactory.data).read(body);
                    // The values are saved before the callback runs, so a failed save reports
                    // onError and the new values never reach the observers.
                    storage.save(values);
                    callback.onSuccess(values);
                } catch (Exception e) {
                    logging.AgentLogger.logWithThrowable(6, "ConfigFetcher", "Config fetch failed", e);
                    callback.onError();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}

package analytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds the config request; it asks for no body when the stored values are still current.
 */
public final class ConfigRequestFactory {
    public final ConfigData data;

    public ConfigRequestFactory(ConfigData data) {
        this.data = data;
    }

    public HttpURLConnection create(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        if (data.configStorage.file.exists()) {
            connection.setIfModifiedSince(data.configStorage.file.lastModified());
        }
        return connection;
    }
}

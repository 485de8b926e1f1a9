/*
 * Keeps the process's publisher config in memory and on disk. refresh replaces the fetched values
 * with those loaded by configStorage, which is backed by publisher_config.gz in the app's files
 * directory. read and write turn ConfigValues to and from a JSON object mapping provider names to
 * key-value objects. Observers sit in callbacks with their provider, and updateStatus notifies
 * them when values become active. The single instance is built lazily from AppContext.context.
 */
package analytics;

import android.content.Context;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import config.ConfigObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The publisher config: fetched values (primary) over defaults (secondary), the fetch state, the
 * observers, and the activation status by provider. As a Serializer it reads and writes
 * ConfigValues as JSON text.
 */
public final class ConfigData implements Serializer {
    public static ConfigData instance;

    public ConfigValues valueHolder;
    public ConfigValues primary = new ConfigValues();
    public ConfigValues secondary = new ConfigValues();
    public boolean segmentationEnabled = true;
    public final HashMap<ProviderId, Pair<Boolean, Boolean>> publisherStatus = new HashMap<>();
    /**
     * A concurrent map, so updateStatus can iterate while observers are added or removed on other
     * threads without a ConcurrentModificationException.
     */
    public final ConcurrentHashMap<ConfigObserver, Pair<ProviderId, WeakReference>> callbacks = new ConcurrentHashMap<>();
    public FetchStatus fetchState = FetchStatus.NONE;
    public boolean started;
    public final ConfigStorage configStorage;
    public final PublisherCache publisherCache;

    public ConfigData(Context context) {
        configStorage = new ConfigStorage(new File(context.getFilesDir(), "publisher_config.gz"));
        publisherCache = new PublisherCache(new File(context.getFilesDir(), "publisher_status"));
    }

    /**
     * Synchronized so concurrent first callers share one instance; AppContext.context must already
     * be set by then.
     */
    public static synchronized ConfigData getInstance() {
        if (instance == null) {
            instance = new ConfigData(AppContext.context);
        }
        return instance;
    }

    /** Takes the stored values, if any, as the fetched ones. */
    public void refresh() {
        // A read failure is logged and leaves the current fetched values in place, as does a store
        // that returns null.
        try {
            ConfigValues stored = configStorage.load();
            if (stored != null) {
                primary = stored;
            }
        } catch (IOException e) {
            logging.AgentLogger.logWithThrowable(6, "ConfigData", "Cannot read stored config", e);
        }
    }

    /** Tells the observers of the provider (all observers for null) that its values are active. */
    public void updateStatus(ProviderId providerId, boolean cached) {
        for (Map.Entry<ConfigObserver, Pair<ProviderId, WeakReference>> entry : callbacks.entrySet()) {
            // For example, updateStatus(null, true) calls onActivateComplete(true) on every
            // observer, while a provider id reaches only observers registered with an equal id.
            if (providerId == null || providerId.equals(entry.getValue().first)) {
                entry.getKey().onActivateComplete(cached);
            }
        }
    }

    @Override
    public Object read(InputStream inputStream) throws IOException {
        // The whole stream is buffered in 8 KB chunks before parsing, since JSONObject needs the
        // complete text.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = inputStream.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        try {
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            ConfigValues values = new ConfigValues();
            for (Iterator<String> providers = json.keys(); providers.hasNext(); ) {
                String provider = providers.next();
                // Each provider value must itself be an object; anything else throws
                // JSONException, surfaced as IOException. For example {"p":{"k":"v"}} yields one
                // provider map holding k mapped to ConfigValue("v").
                JSONObject entries = json.getJSONObject(provider);
                Map<String, ConfigValue> map = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, new ConfigValue(entries.getString(key)));
                }
                values.valuesByProvider.put(ProviderId.forName(provider), map);
            }
            return values;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void write(OutputStream outputStream, Object obj) throws IOException {
        // Mirrors read: each provider becomes a key named by its ProviderId.name, holding its
        // values from getValue(), written out as UTF-8. Passing anything but ConfigValues fails
        // the cast.
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<ProviderId, Map<String, ConfigValue>> entry : ((ConfigValues) obj).valuesByProvider.entrySet()) {
                JSONObject entries = new JSONObject();
                for (Map.Entry<String, ConfigValue> value : entry.getValue().entrySet()) {
                    entries.put(value.getKey(), value.getValue().getValue());
                }
                json.put(entry.getKey().name, entries);
            }
            outputStream.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public enum FetchStatus {
        NONE, STARTED, SUCCESS, NO_CHANGE, FAILED
    }

    /** The observer call for each fetch state: 2 success, 3 no change, 4 failure, else none. */
    public static final class FetchStatusMap {
        /**
         * Indexed by FetchStatus ordinal: SUCCESS has ordinal 2 and caseIndex[2] is 2, so it gets
         * the success call, while NONE and STARTED give 0 and 1 and no call.
         */
        public static final int[] caseIndex = {0, 1, 2, 3, 4};
    }
}

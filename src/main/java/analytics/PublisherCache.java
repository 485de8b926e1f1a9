/*
 * writeEntry records one provider's activation flag in the given map. It then rewrites the whole
 * file from that map, one line per entry: the key's string form, an equals sign and the flag, in
 * HashMap order.
 */
package analytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Which providers' config has been activated, kept in a file as name=flag lines.
 */
public final class PublisherCache {
    public final File file;
    public final Map<ProviderId, Boolean> keyIndex = new HashMap<>();
    public final Map<String, String> values = new HashMap<>();

    public PublisherCache(File file) {
        this.file = file;
    }

    public static void writeEntry(File file, Map<ProviderId, Boolean> keyIndex, ProviderId providerId, boolean activated) {
        // The map is updated before writing, so it keeps the new flag even when the write fails.
        keyIndex.put(providerId, activated);
        Writer writer = null;
        try {
            // FileOutputStream truncates the file, so each call replaces every line rather than
            // appending.
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            for (Map.Entry<ProviderId, Boolean> entry : keyIndex.entrySet()) {
                writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
            }
        } catch (IOException e) {
            logging.AgentLogger.logWithThrowable(6, "PublisherCache", "Cannot write " + file, e);
        } finally {
            PreferenceStoreUtil.close(writer);
        }
    }
}

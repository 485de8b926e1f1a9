package analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The last fetched config values, kept gzipped in one file.
 */
public final class ConfigStorage {
    public final File file;

    public ConfigStorage(File file) {
        this.file = file;
    }

    /** Null when nothing was stored. */
    public ConfigValues load() throws IOException {
        if (!file.exists()) {
            return null;
        }
        return (ConfigValues) new CompressedSerializer(ConfigData.getInstance()).read(new FileInputStream(file));
    }

    public void save(ConfigValues values) throws IOException {
        new CompressedSerializer(ConfigData.getInstance()).write(new FileOutputStream(file), values);
    }
}

package app.cache;

import com.yahoo.ads.b0;

import java.io.File;

/**
 * The native controller's file cache: a directory for the ads' downloaded files.
 */
public final class DiskCache {
    public static final b0 logger = new b0(DiskCache.class.getSimpleName());

    /** The cache's directory, or null when none could be found. */
    public final File root;

    public DiskCache(File root) {
        this.root = root;
    }

    /** Creates the directory; false when there is none. */
    public boolean prepare() {
        if (root == null || !(root.isDirectory() || root.mkdirs())) {
            logger.c("Unable to create cache directory " + root);
            return false;
        }
        return true;
    }
}

package format;

/** Unique work names: a prefix and an id, e.g. "feed_refresh_work_name12". */
public final class StringFormatter {
    public static String concat(String prefix, int id) {
        return prefix + id;
    }
}

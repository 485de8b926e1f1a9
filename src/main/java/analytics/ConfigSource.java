package analytics;

/**
 * Where the publisher config is fetched from: a setting, unset by default.
 */
public final class ConfigSource {
    public static String url;

    public final String address = url;
}

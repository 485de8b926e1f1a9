package analytics;

/**
 * Provider of the activity results that providers wait for.
 */
public final class ProviderRegistry extends Provider<ActivityMessage> {
    public ProviderRegistry() {
        super("ProviderRegistry");
    }
}

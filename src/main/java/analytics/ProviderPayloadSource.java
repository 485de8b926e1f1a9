package analytics;

/**
 * What a provider frame reports; it carries no fields of its own.
 */
public class ProviderPayloadSource {
}

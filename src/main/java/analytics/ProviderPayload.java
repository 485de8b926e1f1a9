/*
 * Wraps the ProviderPayloadSource that a provider frame reports.
 */
package analytics;

public final class ProviderPayload {
    public final ProviderPayloadSource source;

    public ProviderPayload(ProviderPayloadSource source) {
        this.source = source;
    }
}

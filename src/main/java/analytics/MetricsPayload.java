/*
 * Carries a raw metrics map, kept as given, for MetricsMessage.
 */
package analytics;

import java.util.Map;

public final class MetricsPayload {
    public final Map metrics;

    public MetricsPayload(Map metrics) {
        this.metrics = metrics;
    }
}

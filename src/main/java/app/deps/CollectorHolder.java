/*
 * Holds a single DataCollector in a final field, storing the constructor argument after passing it
 * through Objects.requireNonNull.
 */
package app.deps;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public final class CollectorHolder {
    public final DataCollector dataCollector;
    public CollectorHolder(DataCollector dataCollector) {
        this.dataCollector = Objects.requireNonNull(dataCollector);
    }
}

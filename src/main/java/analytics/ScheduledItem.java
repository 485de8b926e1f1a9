/*
 * Sortable, keyed group of event parameters, tagged with a provider type, a priority and a
 * sequence number.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ScheduledItem implements Comparable {
    public HashMap<String, EventParam> map = new HashMap<>();
    public ProviderId type;
    public int priority;
    public int sequence;

    public ScheduledItem(ProviderId type) {
        this.type = type;
    }

    /**
     * Copies the map into a new HashMap, so adding or removing entries on the copy leaves the
     * source alone, though the EventParam values are shared.
     */
    public ScheduledItem(ScheduledItem other) {
        this.type = other.type;
        this.priority = other.priority;
        this.sequence = other.sequence;
        this.map = new HashMap<>(other.map);
    }

    public final Set<Map.Entry<String, EventParam>> getEntries() {
        return this.map.entrySet();
    }

    /**
     * DEFAULT sorts before every other type, other types sort by name, and items of the same type
     * sort by ascending priority; for example, priorities 3 and 5 of one type give 3 - 5 = -2.
     */
    @Override
    public final int compareTo(Object obj) {
        ScheduledItem other = (ScheduledItem)obj;
        if (this.type != other.type) {
            if (this.type == ProviderId.DEFAULT) {
                return -1;
            }
            // Two other types are ordered by name, so the order is the same both ways.
            return other.type == ProviderId.DEFAULT ? 1 : this.type.name.compareTo(other.type.name);
        }
        return this.priority - other.priority;
    }

    /**
     * Equality uses only type and priority, matching the cases where compareTo returns zero;
     * sequence and map contents are ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScheduledItem)) {
            return false;
        }
        ScheduledItem other = (ScheduledItem)obj;
        return this.type == other.type && this.priority == other.priority;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode() * 31 + this.priority;
    }

    @Override
    public final String toString() {
        return this.type + ":" + this.priority + ":" + this.sequence;
    }
}

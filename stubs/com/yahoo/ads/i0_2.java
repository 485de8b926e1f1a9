// Stand-in for the Yahoo Mobile SDK's rule event (com.yahoo.ads, minified i0_2): an event id and its arguments.
package com.yahoo.ads;

import java.util.Map;

public class i0_2 {
    public final String eventId;
    public final Map<String, Object> eventArgs;

    public i0_2(String eventId, Map<String, Object> eventArgs) {
        this.eventId = eventId;
        this.eventArgs = eventArgs;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getEventArgs() {
        return eventArgs;
    }
}

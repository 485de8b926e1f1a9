// Stand-in for the IAB Open Measurement SDK's AdEvents: reports the loaded event to its session.
package adsession;

import adprops.VastProperties;

public class AdEvents {
    public final OmsdkAdSession session;
    public VastProperties loadedProperties;

    public AdEvents(OmsdkAdSession session) {
        this.session = session;
    }

    public void loaded(VastProperties properties) {
        loadedProperties = properties;
        session.statePublisher.publish("loaded");
    }
}

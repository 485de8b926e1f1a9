// Stand-in for the IAB Open Measurement SDK's MediaEvents of one ad session.
package ad.omsdk;

import adsession.OmsdkAdSession;

public class AppComponent {
    public final Object adSession;

    public AppComponent(OmsdkAdSession adSession) {
        this.adSession = adSession;
    }

    public void start(float duration, float volume) {
        ((OmsdkAdSession) adSession).statePublisher.publish("start");
    }

    public void recordClick() {
        ((OmsdkAdSession) adSession).statePublisher.publish("click");
    }
}

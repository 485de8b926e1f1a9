// Stand-in for the IAB Open Measurement SDK's AdSession with its media events publisher: it
// records the events published while the session is not finished.
package adsession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OmsdkAdSession {
    public final StatePublisher statePublisher = new StatePublisher();
    public boolean finished;

    public static final class StatePublisher {
        public final List<String> published = new CopyOnWriteArrayList<>();

        public void publish(String event) {
            published.add(event);
        }
    }
}

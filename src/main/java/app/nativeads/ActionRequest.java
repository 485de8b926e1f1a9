package app.nativeads;

import com.yahoo.ads.d0_2;

/**
 * A request to an experience handler, answered through its controller's callback.
 */
public final class ActionRequest implements d0_2.b_2 {
    public final AdController controller;
    public final AdController.Callback callback;

    public ActionRequest(AdController controller, AdController.Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }
}

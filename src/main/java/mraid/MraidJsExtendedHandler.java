/*
 * Forwards each handle call to a static handler chosen by a kind fixed at construction. Kind 0
 * calls MraidJsMethods.i, 1 calls k, 2 calls h, and any other value calls MraidJsProperties.e.
 */
package mraid;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidJsExtendedHandler implements MraidCommandHandler {
    public final int kind;
    public final Object target;

    /**
     * Target is cast on every call, so it must be a MraidJsMethods for kinds 0 to 2 and a
     * MraidJsProperties for any other kind.
     */
    public MraidJsExtendedHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handle(Map map, boolean z) {
        switch(kind) {
            case 0:
                MraidJsMethods.i((MraidJsMethods) this.target, map, z);
                return;
            case 1:
                MraidJsMethods.k((MraidJsMethods) this.target, map, z);
                return;
            case 2:
                MraidJsMethods.h((MraidJsMethods) this.target, map, z);
                return;
            default:
                MraidJsProperties.e((MraidJsProperties) this.target, map, z);
                return;
        }
    }
}

/*
 * Adapts the MraidCommandHandler interface to one of three static handlers, chosen by a kind fixed
 * at construction. Kind 0 calls MraidJsMethods.d, 1 calls MraidJsMethods.b, and any other value
 * calls MraidJsProperties.a.
 */
package mraid;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidJsCommandHandler implements MraidCommandHandler {
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first, then kind. Kind is not checked, so an unexpected value reaches
     * the properties branch, and target must then be a MraidJsProperties.
     */
    public MraidJsCommandHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handle(Map map, boolean z) {
        switch(kind) {
            case 0:
                MraidJsMethods.d((MraidJsMethods) this.target, map, z);
                break;
            case 1:
                MraidJsMethods.b((MraidJsMethods) this.target, map, z);
                break;
            default:
                MraidJsProperties.a((MraidJsProperties) this.target, map, z);
                break;
        }
    }
}

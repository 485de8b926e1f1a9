// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID property commands (setOrientationProperties, setResizeProperties,
// setExpandProperties), each turned into the interactor's call.
package com.smaato.sdk.richmedia.mraid.bridge;

import android.graphics.Rect;

import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.util.HashMap;
import java.util.Map;

import mraid.MraidJsCommandHandler;
import mraid.MraidJsDispatchHandler;
import mraid.MraidJsExtendedHandler;

public final class MraidJsProperties {
    public final MraidInteractor interactor;
    public final Map<String, MraidCommandHandler> handlers = new HashMap<>();

    public MraidJsProperties(MraidInteractor interactor) {
        this.interactor = interactor;
        handlers.put("setOrientationProperties", new MraidJsCommandHandler(this, 2));
        handlers.put("setResizeProperties", new MraidJsDispatchHandler(this, 2));
        handlers.put("setExpandProperties", new MraidJsExtendedHandler(this, 3));
    }

    private static int number(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static void c(MraidException exception, ErrorListener listener) {
        listener.onError(exception);
    }

    public static void d(MraidException exception, ErrorListener listener) {
        listener.onError(exception);
    }

    public static void a(MraidJsProperties properties, Map<String, String> params, boolean clicked) {
        String allow = params.get("allowOrientationChange");
        properties.interactor.handleOrientationProperties(allow == null || Boolean.parseBoolean(allow), params.get("forceOrientation"));
    }

    public static void b(MraidJsProperties properties, Map<String, String> params, boolean clicked) {
        int x = number(params, "offsetX");
        int y = number(params, "offsetY");
        properties.interactor.handleResizeProperties(new Rect(x, y, x + number(params, "width"), y + number(params, "height")));
    }

    public static void e(MraidJsProperties properties, Map<String, String> params, boolean clicked) {
        properties.interactor.handleUseCustomClose(Boolean.parseBoolean(params.get("useCustomClose")));
    }
}

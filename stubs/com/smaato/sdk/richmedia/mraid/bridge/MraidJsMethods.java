// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID method commands (open, expand, close, unload, resize, playVideo,
// useCustomClose), each turned into the interactor's call.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.util.HashMap;
import java.util.Map;

import ads.callback.CallbackDispatcher;
import mraid.MraidJsCommandHandler;
import mraid.MraidJsDispatchHandler;
import mraid.MraidJsExtendedHandler;
import mraid.StringCallbackConsumer;

public final class MraidJsMethods {
    public final MraidInteractor interactor;
    /** Told (command, message) of a command that cannot run. */
    public BiConsumer<String, String> errorListener;
    public final Map<String, MraidCommandHandler> handlers = new HashMap<>();

    public MraidJsMethods(MraidInteractor interactor) {
        this.interactor = interactor;
        handlers.put("open", new MraidJsCommandHandler(this, 0));
        handlers.put("expand", new MraidJsCommandHandler(this, 1));
        handlers.put("close", new MraidJsDispatchHandler(this, 0));
        handlers.put("unload", new MraidJsDispatchHandler(this, 1));
        handlers.put("resize", new MraidJsExtendedHandler(this, 0));
        handlers.put("playVideo", new MraidJsExtendedHandler(this, 1));
        handlers.put("useCustomClose", new MraidJsExtendedHandler(this, 2));
    }

    public void handle(String command, Map<String, String> params, boolean isUserClicked) {
        MraidCommandHandler handler = handlers.get(command);
        if (handler == null) {
            Objects.onNotNull(errorListener, new StringCallbackConsumer(command, 0));
        } else {
            handler.handle(params, isUserClicked);
        }
    }

    private static String url(MraidJsMethods methods, String command, Map<String, String> params) {
        String url = params.get("url");
        if (url == null || url.isEmpty()) {
            Objects.onNotNull(methods.errorListener, new CallbackDispatcher(command, 2));
            return null;
        }
        return url;
    }

    public static void a(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        methods.interactor.handleClose();
    }

    public static void b(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        methods.interactor.handleExpand(params.get("url"));
    }

    public static void d(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        String url = url(methods, "open", params);
        if (url != null) methods.interactor.handleUrlOpen(url);
    }

    public static void h(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        methods.interactor.handleUseCustomClose(Boolean.parseBoolean(params.get("useCustomClose")));
    }

    public static void i(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        methods.interactor.handleResize();
    }

    public static void j(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        methods.interactor.handleUnload();
    }

    public static void k(MraidJsMethods methods, Map<String, String> params, boolean clicked) {
        String url = url(methods, "playVideo", params);
        if (url != null) methods.interactor.handlePlayVideo(url);
    }

    public static void c(String command, BiConsumer<String, String> listener) {
        listener.accept(command, "unsupported command");
    }

    public static void l(BiConsumer<String, String> listener) {
        listener.accept("mraid", "bridge not ready");
    }

    public static void e(String command, BiConsumer<String, String> listener) {
        listener.accept(command, "missing url");
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): drives one image ad; keeps its last error.
package com.smaato.sdk.image.ad;

public class ImageAdInteractor {
    public interface Callback {
        void onImpressionTriggered();
    }

    public Exception lastError;

    public static void d(ImageAdInteractor interactor, Runnable action) {
        action.run();
    }

    public static void i(ImageAdInteractor interactor, Runnable action) {
        action.run();
    }

    public static void f(ImageAdInteractor interactor, Exception error) {
        interactor.lastError = error;
    }

    public static void h(ImageAdInteractor interactor, Exception error) {
        interactor.lastError = error;
    }
}

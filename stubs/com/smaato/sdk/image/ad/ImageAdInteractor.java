// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the image ad's interactor; i runs a
// step handed to it once the interactor gets to it.
package com.smaato.sdk.image.ad;

public final class ImageAdInteractor {
    public static void i(ImageAdInteractor interactor, Runnable step) {
        step.run();
    }

    public static void d(ImageAdInteractor interactor, Runnable step) {
        step.run();
    }
}

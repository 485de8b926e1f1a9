// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the video ad presenter builder (obfuscated
// name kept). A scenario whose media was made ready (Either's left: the local file) becomes a presenter; a failure
// (its right) is a build error.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.ad.AdPresenterBuilderException;
import com.smaato.sdk.core.api.SomaApiContext;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.vast.model.VastScenario;

import java.io.File;

import ads.AdResponseAction;

public final class b_2 implements AdPresenterBuilder {
    /** A video ad ready to play its local media file. */
    public static final class VideoPresenter implements AdPresenter {
        public final SomaApiContext context;
        public final VastScenario scenario;
        public final File mediaFile;

        VideoPresenter(SomaApiContext context, VastScenario scenario, File mediaFile) {
            this.context = context;
            this.scenario = scenario;
            this.mediaFile = mediaFile;
        }

        @Override
        public void release() {
        }
    }

    public void buildAdPresenter(SomaApiContext context, VastScenario scenario, Either<File, Exception> media, Listener listener) {
        new AdResponseAction(this, context, scenario, listener, 1).accept(media);
    }

    public static void b(b_2 builder, SomaApiContext context, VastScenario scenario, Listener listener, Either media) {
        if (media.right() != null) {
            listener.onAdPresenterBuildError(builder, new AdPresenterBuilderException("Media file of " + scenario.mediaFileUrl + " not ready: " + ((Exception) media.right()).getMessage()));
        } else {
            listener.onAdPresenterBuildSuccess(builder, new VideoPresenter(context, scenario, (File) media.left()));
        }
    }
}

/*
 * Handles a failed video file download by logging the error and reporting an error with code 2,
 * built from VastVideoView.ERROR_SOURCE, to the owning VastVideoView.
 */
package ad.video.tracking;

public final class DownloadErrorHandler implements utils.FileDownloader.DownloadListener {
    public final VastVideoView owner;

    public DownloadErrorHandler(VastVideoView owner) {
        this.owner = owner;
	}

    @Override
    public final void onDownloadFailed(Throwable error) {
        VastVideoView.logger.d("Error occurred downloading the video file.", error);
        owner.reportError(new com.yahoo.ads.u_2(VastVideoView.ERROR_SOURCE, "Error occurred downloading the video file.", 2));
    }
}

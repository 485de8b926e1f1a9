package ad.video.tracking;

public final class DownloadErrorHandler implements utils.FileDownloader.DownloadListener {
    public final AdSettings owner;

    public DownloadErrorHandler(AdSettings owner) {
        this.owner = owner;
	}

    @Override
    public final void onDownloadFailed(Throwable error) {
        AdSettings.logger.d("Error occurred downloading the video file.", error);
        owner.reportError(new com.yahoo.ads.u_2(AdSettings.ERROR_SOURCE, "Error occurred downloading the video file.", 2));
    }
}

package utils;

/**
 * Downloads of the ad code (the video file of a VAST ad) report to a DownloadListener.
 */
public final class FileDownloader {

    public interface DownloadListener {
        void onDownloadFailed(Throwable error);
    }
}

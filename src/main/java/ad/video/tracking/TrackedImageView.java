package ad.video.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.action.IntentHelper;
import util.MainThreadExecutor;

/**
 * TrackedImageView is an implementation of a clickable imageview. It supports click tracking and download of image assets
 * from urls.
 */
public final class TrackedImageView extends InteractiveImageView implements View.OnClickListener {

    public VastModel.AdData adData;
    public int index;
    /**
     * Read lazily on the first getOffset call; null means it has not been read yet.
     */
    public Integer offset = null;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public TrackedImageView(Context context, VastModel.AdData adData, int index) {
        super(context);
        this.adData = adData;
        this.index = index;

        // An offset of zero or less, including the -1 fallback, shows the image at once.
        if (getOffset() > 0) {
            // don't make the image visible until it's time to show it.
            super.setVisibility(View.INVISIBLE);
        }

        MainThreadExecutor.execute(new LoadImageRunnable(this));

        setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The click is reported even when there is no click tracking or URL.
        MainThreadExecutor.execute(new InvokeClickRunnable(this));
        VastModel.ClickTracking clickTracking = adData.clickTracking;

        if (clickTracking != null) {
            // The interaction callback and URL opening are skipped when the URL is empty.
            // Tracking URLs fire either way.
            if (!TextUtils.isEmpty(clickTracking.url)) {
                MainThreadExecutor.execute(new InvokeInteractionRunnable(this));
                IntentHelper.openUrl(getContext(), clickTracking.url);
            }
            TrackingEvent.fireUrls(clickTracking.trackingUrls, "click tracking");

        }
    }

    /**
     * @return The time interval in video playback that the image should begin to be displayed.
     */
    public int getOffset() {
        if (offset == null) {
            // -1 is the fallback passed for this index. The value is cached, so later calls skip
            // the lookup.
            offset = VastVideoView.getIntSetting(adData.settings, index, -1);
        }

        return offset;
    }
}

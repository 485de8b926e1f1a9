package ad.video.tracking;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.yahoo.ads.b0;

/**
 * The AdChoices icon of a VAST ad: loaded from adData.icon.url, shown from its offset on.
 * state is 1 until the icon loaded, then 2; the times are in ms of playback.
 */
public final class AdChoicesView extends AppCompatImageView {
    public static final b0 logger = new b0(AdChoicesView.class.getSimpleName());

    public final VastModel.AdData adData;
    public int state = 1;
    public long startMillis;
    public long elapsedMillis;

    public AdChoicesView(Context context, VastModel.AdData adData) {
        super(context);
        this.adData = adData;
        setVisibility(View.GONE);
    }

    public void onIconLoaded() {
        state = 2;
    }

    /** Hides the icon until it is shown again. */
    public void reset() {
        setVisibility(View.GONE);
    }
}

package ads;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.simulizitamutz.app.R;

/**
 * Posted by AdBanners.postBannerLayout once the container is laid out: an adaptive AdMob banner as
 * wide as the container (the screen width while it has none), placed in it and loaded. As with
 * loadAdaptiveBanner, only the bottom banner gets the theme's banner background.
 */
public final class BannerLoadTask implements Runnable {
    public final Activity activity;
    public final AdView adView;
    public final RelativeLayout container;
    public final String adUnitId;
    public final boolean isBottom;

    public BannerLoadTask(Activity activity, AdView adView, RelativeLayout container, String adUnitId, boolean isBottom) {
        this.activity = activity;
        this.adView = adView;
        this.container = container;
        this.adUnitId = adUnitId;
        this.isBottom = isBottom;
    }

    @Override
    public void run() {
        float density = activity.getResources().getDisplayMetrics().density;
        int widthPx = container.getWidth() > 0 ? container.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (widthPx / density)));
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.appBannerAdBackground, typedValue, true);
        adView.setBackgroundColor(isBottom ? typedValue.data : 0);
        container.removeAllViews();
        container.addView(adView);
        adView.setAdListener(new AdMobEmptyListener());
        adView.loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Puts an AdView into a rectangle banner layout. i inflates that layout from the parent's context
 * without attaching it to the parent. f adds the AdView to the layout's ad_container. j removes
 * the first AdView child found in that container and leaves every other child in place.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.simulizitamutz.app.R;

public final class AdBannerHelper extends android.support.v4.media.a_2 {
    @Override // android.support.v4.media.a_2
    public final void f(ViewGroup viewGroup, AdView adView) {
        ((ViewGroup) viewGroup.findViewById(R.id.ad_container)).addView(adView);
    }

    @Override // android.support.v4.media.a_2
    public final ViewGroup i(ViewGroup viewGroup) {
        return (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_rectangle_banner_list, viewGroup, false);
    }

    @Override // android.support.v4.media.a_2
    public final void j(ViewGroup viewGroup) {
        ViewGroup container = (ViewGroup) viewGroup.findViewById(R.id.ad_container);
        int index = 0;
        while (true) {
            if (index >= container.getChildCount()) {
                return;
            }
            // The loop stops after the first AdView it removes, so a container holding two AdViews
            // keeps the second one. An empty container returns at once.
            if (container.getChildAt(index) instanceof AdView) {
                container.removeViewAt(index);
                return;
            }
            index++;
        }
    }
}

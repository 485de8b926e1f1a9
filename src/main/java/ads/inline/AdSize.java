/*
 * Mutable width and height pair for an inline ad; LoadEvent converts both values to pixels with
 * ViewUtils.toPixels when it sizes the ad's view.
 */
package ads.inline;

import com.yahoo.ads.b0;

public final class AdSize {
    public int width;
    public int height;

    static {
        b0.f(AdSize.class);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AdSize{width=").append(this.width).append(", height=").append(this.height).append('}').toString();
    }

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

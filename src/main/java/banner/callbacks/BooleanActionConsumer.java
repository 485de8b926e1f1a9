/*
 * Binds a boolean fixed at construction to a Consumer whose argument type depends on kind: kind 0
 * passes the flag with a BannerViewLoader to BannerView.j, kind 1 passes it with a View to
 * SmaatoSdkBrowserActivity.d, and any other kind uses it to choose a method on a video player
 * object.
 */
package banner.callbacks;

import android.view.View;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BooleanActionConsumer implements Consumer {
    public final int kind;

    public BooleanActionConsumer(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    public final boolean flag;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                BannerView.j(this.flag, (BannerViewLoader) object);
                return;
            case 1:
                SmaatoSdkBrowserActivity.d(this.flag, (View) object);
                return;
            default:
                boolean flag = this.flag;
                com.smaato.sdk.video.vast.player.b_2.b_3 target = (com.smaato.sdk.video.vast.player.b_2.b_3) object;
                // True calls c and false calls g, so exactly one of the two runs per accept.
                if (flag) {
                    target.c();
                    return;
                } else {
                    target.g();
                    return;
                }
        }
    }

}

/*
 * Contract for an inline ad adapter: LoadEvent reads its size and view, adds that view to the
 * InlineAdView, and registers a Listener for error, resize, expand, collapse, click and
 * leave-application callbacks.
 */
package ads.inline;

import android.view.View;

import com.yahoo.ads.c_2;
import com.yahoo.ads.u_2;

public interface InlineAd extends c_2 {

    public interface Listener {
        void onError(u_2 error);

        void onResized();

        void onExpanded();

        void onCollapsed();

        void onClicked();

        void onAdLeftApplication();
    }

    public abstract void fireImpression();

    public abstract AdSize getAdSize();

    public abstract View getView();

    public abstract void release();

    public abstract void setImmersiveEnabled(boolean immersiveEnabled);

    public abstract void setListener(Listener listener);
}

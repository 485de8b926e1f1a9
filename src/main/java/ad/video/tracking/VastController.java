package ad.video.tracking;

import android.os.Handler;
import android.os.Looper;

import com.yahoo.ads.b0;
import com.yahoo.ads.interstitialvastadapter.a_2;
import com.yahoo.ads.u_2;

import ad.interstitial.InterstitialAdapter;
import views.ViewUtils;

/**
 * The VAST controller: holds the video view of one interstitial, its adapter (listener) and the
 * load timer, and passes the view's callbacks to the adapter's listener.
 */
public class VastController {
    public static final b0 logger = new b0(VastController.class.getSimpleName());
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final String who = VastController.class.getName();

    public AdListener listener;
    public VastVideoView view;
    public boolean timedOut;
    public Runnable loadTimer;

    public VastController(AdListener listener) {
        this.listener = listener;
    }

    /** The adapter the controller works for. */
    public interface AdListener {
    }

    /** The load listener a load reports to. */
    public interface LoadListener {
    }

    /** Drops the video view. */
    public void release() {
        if (view != null) {
            ViewUtils.removeFromParent(view);
            view = null;
        }
    }

    /** One load of the controller, with the listener it reports to. */
    public static final class Load {
        public final VastController controller;
        public final LoadListener loadListener;

        public Load(VastController controller, LoadListener loadListener) {
            this.controller = controller;
            this.loadListener = loadListener;
        }
    }

    public static final class LoadCallback {
        public final Load load;

        public LoadCallback(Load load) {
            this.load = load;
        }

        public void onLoaded(u_2 error) {
            handler.post(new LoadTimeoutRunnable(this, error));
        }
    }

    public static final class InteractionCallback implements VastVideoView.InteractionListener {
        public final Load load;

        public InteractionCallback(Load load) {
            this.load = load;
        }

        @Override
        public void onClickThrough() {
            InterstitialAdapter.Listener adapterListener = ((a_2) load.controller.listener).c;
            if (adapterListener != null) {
                adapterListener.onAdLeftApplication();
            }
        }
    }

    public static final class EventCallback implements VastVideoView.EventListener {
        public final Load load;

        public EventCallback(Load load) {
            this.load = load;
        }

        @Override
        public void onError(u_2 error) {
            InterstitialAdapter.Listener adapterListener = ((a_2) load.controller.listener).c;
            if (adapterListener != null) {
                adapterListener.onError(error);
            }
        }
    }
}

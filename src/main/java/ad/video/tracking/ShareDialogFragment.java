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
public class ShareDialogFragment {
    public static final b0 logger = new b0(ShareDialogFragment.class.getSimpleName());
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final String who = ShareDialogFragment.class.getName();

    public AdListener listener;
    public AdSettings view;
    public boolean timedOut;
    public Runnable loadTimer;

    public ShareDialogFragment(AdListener listener) {
        this.listener = listener;
    }

    /** The adapter the controller works for. */
    public interface AdListener {
    }

    /** The load listener a load reports to. */
    public interface Timer {
    }

    /** Drops the video view. */
    public void release() {
        if (view != null) {
            ViewUtils.removeFromParent(view);
            view = null;
        }
    }

    /** One load of the controller, with the listener it reports to (val$d). */
    public static final class Load {
        public final ShareDialogFragment this$0;
        public final Timer val$d;

        public Load(ShareDialogFragment controller, Timer loadListener) {
            this$0 = controller;
            val$d = loadListener;
        }
    }

    public static final class LoadCallback {
        public final Load this$1;

        public LoadCallback(Load load) {
            this$1 = load;
        }

        public void onLoaded(u_2 error) {
            handler.post(new LoadTimeoutRunnable(this, error));
        }
    }

    public static final class CompletionCallback implements AdSettings.InteractionListener {
        public final Load this$1;

        public CompletionCallback(Load load) {
            this$1 = load;
        }

        @Override
        public void onClickThrough() {
            InterstitialAdapter.Listener adapterListener = ((a_2) this$1.this$0.listener).c;
            if (adapterListener != null) {
                adapterListener.onAdLeftApplication();
            }
        }
    }

    public static final class EventCallback implements AdSettings.EventListener {
        public final Load this$1;

        public EventCallback(Load load) {
            this$1 = load;
        }

        @Override
        public void onError(u_2 error) {
            InterstitialAdapter.Listener adapterListener = ((a_2) this$1.this$0.listener).c;
            if (adapterListener != null) {
                adapterListener.onError(error);
            }
        }
    }
}

package app.nativeads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yahoo.ads.u_2;

/**
 * Runs a native ad's callbacks on the main thread: message 2 carries a CallbackMessage whose
 * callback gets its error, null for success.
 */
public class AdController {
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                CallbackMessage message = (CallbackMessage) msg.obj;
                message.callback.onComplete(message.error);
            }
        }
    };

    public interface Callback {
        void onComplete(u_2 error);
    }

    public static final class CallbackMessage {
        public final Callback callback;
        public final u_2 error;

        public CallbackMessage(Callback callback, u_2 error) {
            this.callback = callback;
            this.error = error;
        }
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST ad's listener for its state machine reaching deletion (the SDK's
// class under the name the app's code gives it).
package vastad;

public final class VastCloseListener {
    public interface Ad {
        void onAdClosed();
    }

    public final Ad this$0;

    public VastCloseListener(Ad ad) {
        this.this$0 = ad;
    }
}

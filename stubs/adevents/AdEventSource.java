// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rewarded ad object its listener hears about (the SDK's class
// under the name the app's code gives it).
package adevents;

import com.smaato.sdk.core.ad.AdPresenter;

public final class AdEventSource {
    public final AdPresenter presenter;

    public AdEventSource(AdPresenter presenter) {
        this.presenter = presenter;
    }
}

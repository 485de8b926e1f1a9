// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the events an ad's interactor receives.
package com.smaato.sdk.core.ad;

public final class AdStateMachine {
    public enum Event { IMPRESSION, CLICK }
}

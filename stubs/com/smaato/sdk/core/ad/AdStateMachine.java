// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the events an ad's interactor receives and its states.
package com.smaato.sdk.core.ad;

public final class AdStateMachine {
    public enum Event { IMPRESSION, CLICK }

    public enum State { CREATED, ON_SCREEN, IMPRESSED, CLICKED, TO_BE_DELETED }
}

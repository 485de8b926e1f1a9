// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): drives an ad through its states; its state machine's changes reach it
// through the app's copy of the SDK's listener lambda.
package com.smaato.sdk.core.ad;

import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.StateChangeDispatcher;

public class AdInteractor {
    public final StateMachine<AdStateMachine.State> stateMachine = new StateMachine<>(AdStateMachine.State.CREATED);
    public final List<AdStateMachine.State> reached = new ArrayList<>();

    public AdInteractor() {
        stateMachine.addListener(new StateChangeDispatcher(this, 0));
    }

    public static void b(AdInteractor interactor, AdStateMachine.State from, AdStateMachine.State to, Metadata metadata) {
        interactor.reached.add(to);
    }
}

// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): drives a mediated ad; keeps the states it reached.
package com.smaato.sdk.core.csm;

import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.util.Metadata;

import java.util.ArrayList;
import java.util.List;

public class CsmAdInteractor {
    public interface Callback {
        void onImpressionTriggered();
    }

    public final List<AdStateMachine.State> reached = new ArrayList<>();

    public static void d(CsmAdInteractor interactor, AdStateMachine.State from, AdStateMachine.State to, Metadata metadata) {
        interactor.reached.add(to);
    }
}

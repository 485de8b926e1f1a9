// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a state machine: moving to a new state tells each listener (from, to).
package com.smaato.sdk.core.util;

import java.util.ArrayList;
import java.util.List;

public final class StateMachine<S> {
    public interface Listener<S> {
        void onStateChanged(S from, S to, Metadata metadata);
    }

    private final List<Listener<S>> listeners = new ArrayList<>();
    private S state;

    public StateMachine(S initial) {
        state = initial;
    }

    public S getState() {
        return state;
    }

    public void addListener(Listener<S> listener) {
        listeners.add(listener);
    }

    public void moveTo(S next) {
        S previous = state;
        state = next;
        for (Listener<S> listener : new ArrayList<>(listeners)) listener.onStateChanged(previous, next, new Metadata());
    }
}

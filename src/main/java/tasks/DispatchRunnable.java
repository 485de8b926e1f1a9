package tasks;

import adevents.AdEventSource;

import com.smaato.sdk.rewarded.EventListener;

/**
 * Runnable lambda group: kind picks what is done with the three values given at construction.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                // The rewarded ad's listener hears that its ad loaded.
                ((EventListener) second).onAdLoaded((AdEventSource) first);
                return;
        }
    }
}

package com.verizon.ads.webcontroller;

import app.feed.ui.EntriesFragment;

/**
 * The app's runnables that R8 put under this name. kind 15: the large/grid list opens the entry
 * that waited for an interstitial.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                EntriesFragment fragment = (EntriesFragment) target;
                fragment.openEntry(fragment.pendingEntryBundle);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

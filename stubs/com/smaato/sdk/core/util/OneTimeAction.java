// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an action run at most once.
package com.smaato.sdk.core.util;

public interface OneTimeAction {
    interface Listener {
        void doAction();
    }
}

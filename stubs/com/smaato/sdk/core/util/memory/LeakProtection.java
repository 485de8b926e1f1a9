// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): runs an action once an object is collected.
package com.smaato.sdk.core.util.memory;

public interface LeakProtection {
    void listenToObject(Object object, Runnable action);
}

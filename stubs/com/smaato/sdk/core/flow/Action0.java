// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an action without arguments.
package com.smaato.sdk.core.flow;

public interface Action0 {
    void invoke();
}

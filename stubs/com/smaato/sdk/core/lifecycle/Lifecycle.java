// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a view's lifecycle; here only its observer.
package com.smaato.sdk.core.lifecycle;

public interface Lifecycle {
    interface Observer {
    }
}

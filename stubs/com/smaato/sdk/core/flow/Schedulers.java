// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the executors a Flow may run on.
package com.smaato.sdk.core.flow;

import java.util.concurrent.Executor;

public final class Schedulers {
    private final Executor main;

    public Schedulers(Executor main) {
        this.main = main;
    }

    public Executor main() {
        return main;
    }
}

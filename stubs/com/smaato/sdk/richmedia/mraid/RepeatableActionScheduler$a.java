// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the scheduler's repeating step (obfuscated name kept).
package com.smaato.sdk.richmedia.mraid;

public final class RepeatableActionScheduler$a {
    public final RepeatableActionScheduler this$0;

    public RepeatableActionScheduler$a(RepeatableActionScheduler scheduler) {
        this.this$0 = scheduler;
    }
}

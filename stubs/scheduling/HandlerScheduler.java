// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): its handler scheduler (the SDK's class under the name the app's code
// gives it): the task it has posted.
package scheduling;

public final class HandlerScheduler {
    public Runnable pendingTask;
}

package analytics;

/**
 * Records the send requests made to it: the status, the reason and whether to force.
 */
public final class SenderRegistry {
    public int sends;
    public int status;
    public int reason;
    public boolean force;

    public static void send(SenderRegistry registry, int status, int reason, boolean force) {
        synchronized (registry) {
            registry.sends++;
            registry.status = status;
            registry.reason = reason;
            registry.force = force;
        }
    }
}

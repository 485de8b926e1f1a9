/*
 * Applies one event to an event store while holding that store's lock.
 */
package analytics;

public final class LockedTask extends QueuedTask {
  public final EventStore owner;
  public final Event data;
  public LockedTask(EventStore owner, Event data)
  {
    super();
    this.owner = owner;
    this.data = data;
  }
  @Override
  public final void run()
  {
    owner.lock.lock();
    try
    {
      EventStore.apply(owner, data);
    } finally
    {
      // Unlocking in finally keeps the lock from staying held if apply throws.
      owner.lock.unlock();
    }
  }
}

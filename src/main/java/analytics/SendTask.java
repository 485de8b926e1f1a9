/*
 * Queued task that asks its sender registry to send with status 2, a second argument of 2 and the
 * flag false; all three are fixed at construction.
 */
package analytics;

public final class SendTask extends QueuedTask {
  public final boolean flag;
  public final SenderRegistry owner;
  public final int status;
  public SendTask(SenderRegistry owner)
  {
    super();
    this.owner = owner;
    this.status = 2;
    this.flag = false;
  }
  @Override
  public final void run() throws Exception
  {
    boolean flag = this.flag;
    SenderRegistry.send(owner, status, 2, flag);
  }
}

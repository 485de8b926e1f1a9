package lists;

// Bridge for RefreshTask (issue 8): only the constructor CallbackDispatcher calls.
public final class RefreshTask implements Runnable {
    public RefreshTask(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}

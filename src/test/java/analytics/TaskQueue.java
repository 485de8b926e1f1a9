package analytics;

final class TaskQueue {
	/** Waits until every task posted so far has run. */
	static void flush() {
		try {
			QueuedTask.queue.submit(() -> {}).get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}

/*
 * Declares an element that wraps and releases continuations, with a singleton key that
 * PlusAccumulator uses to find and move it.
 */
package coroutine.context;

import kotlin.coroutines.Continuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {
	int key = initKey();

	static int initKey() {
		return 0;
	}

	void releaseInterceptedContinuation(Continuation<?> paramContinuation);

	<T> Continuation<T> interceptContinuation(Continuation<? super T> paramContinuation);

	public final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
		public static final InterceptorKey INSTANCE = new InterceptorKey();
	}
}

package coroutine.context;

import coroutine.context.d_2;

public interface ContinuationInterceptor extends CoroutineContext.Element {
	int key = initKey();

	static int initKey() {
		return 0;
	}

	void releaseInterceptedContinuation(d_2<?> paramContinuation);

	<T> d_2<T> interceptContinuation(d_2<? super T> paramContinuation);

	/**
	 * PlusAccumulator finds the interceptor through this one shared instance.
	 */
	public final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
		public static final InterceptorKey INSTANCE = new InterceptorKey();
	}
}

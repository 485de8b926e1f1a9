package coroutine.context;

import coroutine.context.c_2;

import lg.p_2;

import mg.j_2;

// Adds one element to the accumulated context and keeps the interceptor as the last element.
public final class PlusAccumulator extends j_2 implements p_2 {
	public static final PlusAccumulator INSTANCE = new PlusAccumulator();

	public PlusAccumulator() {
		super(2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		CoroutineContext acc = (CoroutineContext) obj;
		CoroutineContext.Element element = (CoroutineContext.Element) obj2;
		y.d_2.j(acc, "acc");
		y.d_2.j(element, "element");
		// Any element with the same key is dropped first, so the new element replaces it.
		CoroutineContext removed = acc.minusKey(element.getKey());
		EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
		if (removed == emptyCoroutineContext) {
			// If acc held only that key, the result is just the new element.
			return element;
		}
		int key = ContinuationInterceptor.key;
		ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.InterceptorKey.INSTANCE;
		ContinuationInterceptor continuationInterceptor = removed.get(interceptorKey);
		if (continuationInterceptor == null) {
			return new c_2(removed, element);
		}
		// The interceptor is pulled out and put back after the new element. For example, acc [A,
		// I] plus B gives [[A, B], I], and [I] plus B gives [B, I].
		CoroutineContext minusKey = removed.minusKey(interceptorKey);
		if (minusKey == emptyCoroutineContext) {
			return new c_2(element, continuationInterceptor);
		}
		return new c_2(new c_2(minusKey, element), continuationInterceptor);
	}
}

/*
 * Serves as the fold step used when contexts are merged: it takes the context built so far and one
 * element, removes any element with the same key, and rebuilds the context.
 */
package coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

// Adds one element to the accumulated context and keeps the interceptor as the last element.
public final class PlusAccumulator extends Lambda implements Function2 {
	public static final PlusAccumulator INSTANCE = new PlusAccumulator();

	public PlusAccumulator() {
		super(2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		CoroutineContext acc = (CoroutineContext) obj;
		CoroutineContext.Element element = (CoroutineContext.Element) obj2;
		Intrinsics.checkNotNullParameter(acc, "acc");
		Intrinsics.checkNotNullParameter(element, "element");
		CoroutineContext removed = acc.minusKey(element.getKey());
		EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
		// If the removed-key context is empty, the new element alone is the result.
		if (removed == emptyCoroutineContext) {
			return element;
		}
		int key = ContinuationInterceptor.key;
		ContinuationInterceptor.InterceptorKey interceptorKey = ContinuationInterceptor.InterceptorKey.INSTANCE;
		ContinuationInterceptor continuationInterceptor = removed.get(interceptorKey);
		if (continuationInterceptor == null) {
			return new CombinedContext(removed, element);
		}
		CoroutineContext minusKey = removed.minusKey(interceptorKey);
		if (minusKey == emptyCoroutineContext) {
			return new CombinedContext(element, continuationInterceptor);
		}
		// Example: acc holds A and interceptor I, and element B has a new key; removed still holds
		// A and I, minusKey is A, giving (A, B) followed by I.
		return new CombinedContext(new CombinedContext(minusKey, element), continuationInterceptor);
	}
}

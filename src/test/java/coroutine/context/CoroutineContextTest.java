/*
 * Exercises CoroutineContext composition: plus, lookup by key, minusKey and fold order. Named
 * elements are keyed by A or B, and a stub interceptor sits under the interceptor key. order folds
 * a context into a list of names, with "I" standing for the interceptor.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.junit.Test;

public class CoroutineContextTest {

	static final class Named extends AbstractContextElement {
		final String name;

		Named(CoroutineContext.Key<?> key, String name) {
			super(key);
			this.name = name;
		}
	}

	static final class Interceptor extends AbstractContextElement implements ContinuationInterceptor {
		Interceptor() {
			super(ContinuationInterceptor.InterceptorKey.INSTANCE);
		}

		@Override
		public void releaseInterceptedContinuation(Continuation<?> continuation) {}

		@Override
		public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
			// Never called by these tests; only the element's key and its position in the context
			// matter.
			return null;
		}
	}

	static final CoroutineContext.Key<Named> A = new CoroutineContext.Key<Named>() {};
	static final CoroutineContext.Key<Named> B = new CoroutineContext.Key<Named>() {};

	static List<String> order(CoroutineContext context) {
		return context.fold(new ArrayList<String>(), (list, element) -> {
			list.add(element instanceof Named ? ((Named) element).name : "I");
			return list;
		});
	}

	@Test
	public void combinesLooksUpAndRemovesElements() {
		Named a = new Named(A, "a");
		Named b = new Named(B, "b");
		CoroutineContext context = EmptyCoroutineContext.INSTANCE.plus(a).plus(b);

		assertSame(a, context.get(A));
		assertSame(b, context.get(B));
		assertEquals(List.of("a", "b"), order(context));
		// Removing A from a two-element context leaves b itself, and removing an element's own key
		// from it gives the shared empty context.
		assertSame(b, context.minusKey(A));
		assertNull(context.minusKey(A).get(A));
		assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(A));
	}

	@Test
	public void sameKeyReplacesAndTheInterceptorStaysLast() {
		Named a = new Named(A, "a");
		Interceptor interceptor = new Interceptor();
		// Adding a2 under key A drops a, giving b, a2, then the interceptor, which stays last
		// although it was added second.
		CoroutineContext context = a.plus(interceptor).plus(new Named(B, "b")).plus(new Named(A, "a2"));

		assertEquals(List.of("b", "a2", "I"), order(context));
		assertSame(interceptor, context.get(ContinuationInterceptor.InterceptorKey.INSTANCE));
		assertEquals(List.of("a2", "I"), order(context.minusKey(B)));
	}
}

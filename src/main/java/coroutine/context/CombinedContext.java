/*
 * Holds a coroutine context as a left-leaning chain: each node pairs the earlier context with one
 * element. Lookups check the newest element first, and fold visits elements oldest first.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * A context of two or more elements: the context on the left plus one element added after it.
 */
public final class CombinedContext implements CoroutineContext {
	public final CoroutineContext left;
	public final CoroutineContext.Element element;

	public CombinedContext(CoroutineContext left, CoroutineContext.Element element) {
		this.left = left;
		this.element = element;
	}

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
		E found = element.get(key);
		return found != null ? found : left.get(key);
	}

	@Override
	public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
		// The left side is folded first, so for a chain of A then B the result is op(op(initial,
		// A), B).
		return operation.invoke(left.fold(initial, operation), element);
	}

	@Override
	public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
		if (element.get(key) != null) {
			return left;
		}
		CoroutineContext newLeft = left.minusKey(key);
		if (newLeft == left) {
			return this;
		}
		// When nothing was removed, this same node is returned. If the removal leaves the left
		// side empty, the lone element is returned instead of a node with an empty left.
		return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
	}

	@Override
	public CoroutineContext plus(CoroutineContext context) {
		return CoroutineContext.CoroutineContextHelpers.plus(this, context);
	}
}

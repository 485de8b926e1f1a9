package coroutine.context;

import lg.p_2;

/**
 * Base for an element whose key is fixed at construction and that forms a context by itself.
 */
public abstract class AbstractContextElement implements CoroutineContext.Element {
	public final CoroutineContext.Key<?> key;

	public AbstractContextElement(CoroutineContext.Key<?> key) {
		this.key = key;
	}

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
		return CoroutineContext.Element.ElementHelpers.get(this, key);
	}

	@Override
	public final <R> R fold(R initial, p_2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
		y.d_2.j(operation, "operation");
		// A lone element applies the operation exactly once, to itself.
		return operation.invoke(initial, this);
	}

	@Override
	public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
		return CoroutineContext.Element.ElementHelpers.minusKey(this, key);
	}

	@Override
	public final CoroutineContext.Key<?> getKey() {
		return key;
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		return CoroutineContext.Element.ElementHelpers.plus(this, context);
	}
}

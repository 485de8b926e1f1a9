/*
 * Base for a context element that acts as a one-element coroutine context under the key passed to
 * its constructor; lookup, removal and addition go to CoroutineContext.Element.ElementHelpers, and
 * fold, getKey and plus are final.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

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
	public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
		Intrinsics.checkNotNullParameter(operation, "operation");
		// With a single element, the fold runs the operation exactly once, on this element.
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

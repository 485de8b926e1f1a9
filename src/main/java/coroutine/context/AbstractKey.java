package coroutine.context;

import lg.l_2;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
	public final l_2<CoroutineContext.Element, E> safeCast;
	public final CoroutineContext.Key<?> topmostKey;

	public AbstractKey(CoroutineContext.Key<B> baseKey, l_2<? super CoroutineContext.Element, ? extends E> safeCast) {
		y.d_2.j(baseKey, "baseKey");
		y.d_2.j(safeCast, "safeCast");
		// The generic cast only widens the stored type; tryCast returns whatever safeCast
		// produces.
		this.safeCast = (l_2<CoroutineContext.Element, E>) (l_2) safeCast;
		// Nested keys share the key at the top of their chain.
		this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
	}

	/**
	 * No key comparison happens here; only safeCast decides the result.
	 */
	public final E tryCast(CoroutineContext.Element element) {
		y.d_2.j(element, "element");
		return safeCast.invoke(element);
	}
}

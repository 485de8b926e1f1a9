/*
 * Key that can sit under a base key, remembering the topmost key of that chain and a function that
 * casts an element to this key's type.
 */
package coroutine.context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
	public final Function1<CoroutineContext.Element, E> safeCast;
	public final CoroutineContext.Key<?> topmostKey;

	public AbstractKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
		Intrinsics.checkNotNullParameter(baseKey, "baseKey");
		Intrinsics.checkNotNullParameter(safeCast, "safeCast");
		// The unchecked cast only narrows the wildcard type so the function can be stored.
		this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
		// Nested keys share the key at the top of their chain.
		this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
	}

	/**
	 * Returns whatever safeCast yields for the given element.
	 */
	public final E tryCast(CoroutineContext.Element element) {
		Intrinsics.checkNotNullParameter(element, "element");
		return safeCast.invoke(element);
	}
}

/*
 * Defines a coroutine context as a keyed set of elements that can be folded, looked up, reduced by
 * key and merged. A single Element is itself a context of one, and the helpers give elements and
 * contexts their default get, minusKey, fold and plus. Merging folds the right-hand context into
 * the left through PlusAccumulator.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
	<R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

	<E extends Element> E get(Key<E> key);

	CoroutineContext minusKey(Key<?> key);

	CoroutineContext plus(CoroutineContext context);

	public final class CoroutineContextHelpers {
		public static CoroutineContext plus(CoroutineContext left, CoroutineContext context) {
			Intrinsics.checkNotNullParameter(context, "context");
			// Adding the empty context returns left unchanged; otherwise each element of context
			// is added to left in fold order, replacing any element of left with the same key.
			return context != EmptyCoroutineContext.INSTANCE ? (CoroutineContext) context.fold(left, PlusAccumulator.INSTANCE) : left;
		}
	}

	public interface Key<E extends Element> {
	}

	public interface Element extends CoroutineContext {
		@Override
		<E extends Element> E get(Key<E> key);

		Key<?> getKey();

		public final class ElementHelpers {
			public static CoroutineContext minusKey(Element element, Key<?> key) {
				Intrinsics.checkNotNullParameter(key, "key");
				// Removing the element's own key leaves the empty singleton; any other key leaves
				// the element as is.
				return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
			}

			public static CoroutineContext plus(Element element, CoroutineContext context) {
				Intrinsics.checkNotNullParameter(context, "context");
				return context != EmptyCoroutineContext.INSTANCE ? (CoroutineContext) context.fold(element, PlusAccumulator.INSTANCE) : element;
			}

			public static <E extends Element> E get(Element element, Key<E> key) {
				Intrinsics.checkNotNullParameter(key, "key");
				return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
			}

			public static <R> R fold(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
				Intrinsics.checkNotNullParameter(operation, "operation");
				return operation.invoke(initial, element);
			}
		}
	}
}

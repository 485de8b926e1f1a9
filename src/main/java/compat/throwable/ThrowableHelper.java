/*
 * Kotlin runtime helpers: a Random factory, and an addSuppressed that calls
 * Throwable.addSuppressed through reflection. The method is looked up once, when
 * SuppressedMethodHolder is initialized. If no public addSuppressed(Throwable) is found, the
 * method is null and the call does nothing. Any failure, including ones from the reflective
 * invoke, is rethrown unchecked through sneakyThrow.
 */
package compat.throwable;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableHelper {
    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            // Null arguments fail Kotlin's parameter checks, and that exception is rethrown by the
            // catch below.
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = SuppressedMethodHolder.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                // Method.invoke wraps an exception thrown by addSuppressed in
                // InvocationTargetException, which is rethrown as it is.
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged without a throws
        // clause. The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    public static final class SuppressedMethodHolder {

        public static final Method addSuppressedMethod;

        static {
            Method method = null;
            // getMethods lists public methods, inherited ones included. The scan keeps the first
            // addSuppressed taking exactly one Throwable parameter, and leaves null if there is
            // none.
            Method[] throwableMethods = Throwable.class.getMethods();

            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method[] methodArr = throwableMethods;
            int length = methodArr.length;
            int index = 0;

            while (true) {
                if (index >= length) {
                    break;
                }

                Method method2 = methodArr[index];
                if (Intrinsics.areEqual(method2.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method2.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
                        method = method2;
                        break;
                    }
                }
                index++;
            }

            addSuppressedMethod = method;

            Method[] publicMethods = throwableMethods;
            int length2 = publicMethods.length;
            int getterIndex = 0;

            while (true) {
                if (getterIndex >= length2) {
                    break;
                }
                if (Intrinsics.areEqual(publicMethods[getterIndex].getName(), "getSuppressed")) {
                    break;
                }
                getterIndex++;
            }
        }
    }
}

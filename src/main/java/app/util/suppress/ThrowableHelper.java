/*
 * Calls Throwable.addSuppressed through reflection. The Method is found once, in the static
 * initializer of the nested holder class, when that class is first used. If no matching method
 * exists, adding a suppressed exception does nothing.
 */
package app.util.suppress;

import util.KotlinIntrinsics;

import java.lang.reflect.Method;

public class ThrowableHelper {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method method = SuppressedMethods.addSuppressedMethod;
            // With no method found, the call returns without recording anything.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including an InvocationTargetException that wraps an error from
            // addSuppressed itself, is rethrown as it is, unchecked and without extra wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class SuppressedMethods {
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Method found = null;
            for (Method method : methods) {
                if (KotlinIntrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Only an overload with one parameter can match, so overloads with any other
                    // number of parameters are skipped.
                    Object onlyParameter = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (KotlinIntrinsics.areEqual(onlyParameter, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = found;
            // Looks for getSuppressed; the position is not used
            int index = 0;
            while (index < methods.length && !KotlinIntrinsics.areEqual(methods[index].getName(), "getSuppressed")) {
                index++;
            }
        }
    }
}

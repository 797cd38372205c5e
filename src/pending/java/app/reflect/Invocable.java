/*
 * Describes a reflective member that can be called with an argument array and exposes its
 * parameter types, return type and underlying Member. ArgumentChecker rejects argument arrays
 * whose length differs from ViewFinder.parameterCount for the caller.
 */
package app.reflect;

import calls.ViewFinder;

import com.google.android.gms.internal.measurement.x2_2;

import gi.j_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface Invocable<M extends Member> {
    List<Type> getParameterTypes();
    Type getReturnType();
    M getMember();
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    final class ArgumentChecker {
        public static <M extends Member> void checkArgumentCount(Invocable<? extends M> caller, Object[] args) {
            j_2.f("args", args);
            // Too many or too few arguments both throw IllegalArgumentException, giving the
            // expected and the actual count.
            if (ViewFinder.parameterCount(caller) != args.length)
                throw new IllegalArgumentException(x2_2.c(new StringBuilder("Callable expects ").append(ViewFinder.parameterCount(caller)).append(" arguments, but "), args.length, " were provided."));
        }
    }
}

/*
 * Maps Kotlin reflection objects back to Java members by first converting them to the
 * implementation types in reflect.cache. If that conversion yields null, the result is null.
 */
package reflect.util;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import app.reflect.Invocable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;

import reflect.cache.FunctionImplementation;
import reflect.cache.PropertyImplementation;
import reflect.cache.ReflectionUtils;

public final class ReflectionLookup {

    public static final Field getJavaField(KProperty<?> jProperty) {
        Intrinsics.checkNotNullParameter(jProperty, "<this>");
        PropertyImplementation jVar = ReflectionUtils.asPropertyImplementation(jProperty);
        if(jVar != null) {
            // The field is read through getValue on the implementation's javaField holder.
            return (Field)jVar.javaField.getValue();
        }
        return null;
    }

    public static final Method getJavaMethod(KFunction<?> jFunction) {
        Intrinsics.checkNotNullParameter(jFunction, "<this>");
        FunctionImplementation m = ReflectionUtils.asFunctionImplementation(jFunction);
        Invocable caller;
        Member member;
        // A null result comes from three cases: no implementation, no caller, or a caller whose
        // member is a constructor or anything else that is not a Method.
        if (m != null && (caller = m.getCaller()) != null) {
            member = caller.getMember();
        }
        else {
            member = null;
        }
        return member instanceof Method ? (Method)member : null;
    }

}

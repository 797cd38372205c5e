/*
 * Decides whether every Java-level part of a reflected Kotlin property is marked accessible. It
 * looks up the backing field and the accessor methods through ReflectionLookup.
 */
package reflect.util;

import java.lang.reflect.AccessibleObject;

import kotlin.reflect.KMutableProperty;

import reflect.cache.ReflectedProperty;

public final class AccessChecks {

    // True when the backing field, the getter and, for mutable properties, the setter are all accessible
    public static final boolean isAccessible(ReflectedProperty jCallable) {
        // A null lookup counts as accessible, so a property without a backing field, or an
        // accessor without a Java Method, is judged only by the parts that exist. The setter is
        // checked only in the mutable branch.
        if(jCallable instanceof KMutableProperty) {
            AccessibleObject javaField = ReflectionLookup.getJavaField(jCallable);
            if((javaField == null) || javaField.isAccessible()) {
                AccessibleObject getter = ReflectionLookup.getJavaMethod(jCallable.getGetter());
                if((getter == null) || getter.isAccessible()) {
                    AccessibleObject setter = ReflectionLookup.getJavaMethod(((KMutableProperty<?>)jCallable).getSetter());
                    if((setter == null) || setter.isAccessible()) {
                        return true;
                    }
                }
            }
        }
        else {
            AccessibleObject javaField = ReflectionLookup.getJavaField(jCallable);
            if((javaField == null) || javaField.isAccessible()) {
                AccessibleObject getter = ReflectionLookup.getJavaMethod(jCallable.getGetter());
                if((getter == null) || getter.isAccessible()) {
                    return true;
                }
            }
        }
        return false;
    }
}

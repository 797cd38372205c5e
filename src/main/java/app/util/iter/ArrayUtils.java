/*
 * Static calls to Kotlin's array helpers that take the array last. getOrNull returns null instead
 * of throwing for any index outside 0..size-1.
 */
package app.util.iter;

import kotlin.collections.ArraysKt;

/** Kotlin's array helpers under their shrunk name. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(Object element, Object[] array) {
        return ArraysKt.contains(array, element);
    }

    public static <T> T getOrNull(int index, T[] array) {
        return ArraysKt.getOrNull(array, index);
    }
}

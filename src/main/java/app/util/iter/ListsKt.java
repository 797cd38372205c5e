/*
 * Static calls to Kotlin's Iterable helpers. elementAt throws IndexOutOfBoundsException for an
 * index past the items, and first throws NoSuchElementException on empty items.
 */
package app.util.iter;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers under their shrunk name. */
public final class ListsKt {
    private ListsKt() {
    }

    public static <T> T elementAt(Iterable<? extends T> items, int index) {
        return CollectionsKt.elementAt(items, index);
    }

    public static <T> T first(Iterable<? extends T> items) {
        return CollectionsKt.first(items);
    }
}

package app.util.iter;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers under their shrunk name. */
public final class v_2 {

    private v_2() {
    }

    /** sortedWith */
    public static <T> List<T> y0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}

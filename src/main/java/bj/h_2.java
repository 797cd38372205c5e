package bj;

import java.util.List;

/** A shrunk Kotlin collections helper: C is listOf for one element. */
public final class h_2 {
    private h_2() {
    }

    public static <T> List<T> C(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}

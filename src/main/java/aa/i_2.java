package aa;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's comparison helpers under their shrunk name. */
public final class i_2 {

    private i_2() {
    }

    /** compareValues: nulls first, then natural order. */
    public static <T extends Comparable<?>> int m(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}

/*
 * Orders Files newest first by passing obj2's lastModified before obj's, the reverse of
 * OldestFirstComparator.
 */
package lorvirex;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return aa.i_2.m(Long.valueOf(((File) obj2).lastModified()), Long.valueOf(((File) obj).lastModified()));
    }
}

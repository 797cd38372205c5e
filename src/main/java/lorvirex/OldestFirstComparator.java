/*
 * Orders Files by lastModified with the arguments in their given order, the reverse of
 * NewestFirstComparator.
 */
package lorvirex;

import java.io.File;
import java.util.Comparator;

public final class OldestFirstComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return aa.i_2.m(Long.valueOf(((File) obj).lastModified()), Long.valueOf(((File) obj2).lastModified()));
    }
}

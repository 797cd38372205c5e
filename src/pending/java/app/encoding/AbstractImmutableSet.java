/*
 * Gives a set content-based equals and hashCode, per the java.util.Set contract, built on its own
 * size(), containsAll() and iterator().
 */
package app.encoding;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractImmutableSet extends CropCustomClick implements Set {

    public transient CachedView cachedView;

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            equals = true;
        }
        else {
            if (obj instanceof Set) {
                Set set = (Set) obj;

                try {
                    // For sets, equal sizes plus containsAll are enough. A ClassCastException or
                    // NullPointerException from either set makes the answer false instead.
                    if (size() == set.size()) {
                        if (containsAll(set))
                            return true;
                    }
                } 
                catch(ClassCastException | NullPointerException ignored) {}
            }
            equals = false;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        Iterator it = this.iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object obj = it.next();
            // Null elements add 0. The int sum wraps on overflow and ignores order, so {1, 2} and
            // {2, 1} both hash to 3.
            hash += (obj != null ? obj.hashCode() : 0);
        }
        return hash;
    }
}

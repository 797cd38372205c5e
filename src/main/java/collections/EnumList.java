/*
 * Wraps an array of enum constants as a list: size and get read the array directly, while
 * contains, indexOf and lastIndexOf find an element by its ordinal instead of scanning, so each
 * lookup costs one array read.
 */
package collections;

import kotlin.collections.AbstractList;
import app.util.iter.ArrayUtils;

import strings.StringConcat;

import util.KotlinIntrinsics;

import java.io.Serializable;

public final class EnumList<T extends Enum<T>> extends AbstractList implements Serializable {
    /**
     * Held as given, not copied; a lookup finds a constant only when it is stored at the slot
     * equal to its ordinal.
     */
    public final T[] values;

    public EnumList(T[] values) {
        this.values = values;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-enum argument, null included, gives false before any ordinal is read.
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        KotlinIntrinsics.checkNotNullParameter("element", element);
        // An enum constant sits at its ordinal, so one lookup decides membership.
        return ((Enum) ArrayUtils.getOrNull(element.ordinal(), this.values)) == element;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final Object get(int i) {
        T[] values = this.values;
        int length = values.length;
        // An out-of-range index, e.g. 5 in a size-3 list, throws with the message "index: 5, size:
        // 3".
        if (i >= 0 && i < length) {
            return values[i];
        }
        throw new IndexOutOfBoundsException(StringConcat.concat("index: ", i, ", size: ", length));
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        KotlinIntrinsics.checkNotNullParameter("element", element);
        // For a constant with ordinal 2, getOrNull yields values[2], or null if the array is
        // shorter; only that same constant returns 2, anything else returns -1.
        int ordinal = element.ordinal();
        return ((Enum) ArrayUtils.getOrNull(ordinal, this.values)) == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        KotlinIntrinsics.checkNotNullParameter("element", element);
        // One ordinal maps to one slot, so the first and last index coincide and this delegates to
        // indexOf.
        return indexOf(element);
    }
}

/*
 * Read-only map entry: both fields are final, and setValue always throws
 * UnsupportedOperationException.
 */
package app.encoding;

import java.io.Serializable;

public final class MapEntryImpl extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    /**
     * Only an EntryValue is accepted as the value, though getValue returns it typed as Object.
     */
    public MapEntryImpl(Object obj, EntryValue entryValue) {
        this.key = obj;
        this.value = entryValue;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }
}

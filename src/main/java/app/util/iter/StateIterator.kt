/*
 * Yields the non-null entries of a subclass-supplied array in index order. A state field lets
 * repeated hasNext calls look ahead only once until next consumes the item.
 */
package app.util.iter

abstract class StateIterator<T> : Iterator<T> {
    var nextItem: T? = null
    var state = State.NotReady

    // Position of the current slot in values.
    protected abstract var index: Int

    // Backing slots; null entries are skipped.
    protected abstract val values: Array<out Any?>

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        if (state == State.Ready) {
            return true
        } else if (state == State.Done) {
            return false
        } else {
            // Failed stays set if the scan throws, so any later call fails the require check.
            state = State.Failed
            do {
                // The index advances before reading, so it must start one below the first slot:
                // from -1, values [null, "a"] skip slot 0 and yield "a".
                index++
            } while (index < values.size && values[index] == null)
            if (index >= values.size) {
                state = State.Done
            } else {
                @Suppress("UNCHECKED_CAST")
                nextItem = values[index] as T
                state = State.Ready
            }
            if (state == State.Ready) return true
        }
        return false
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting to NotReady makes the next hasNext scan onward from the current index.
        state = State.NotReady
        @Suppress("UNCHECKED_CAST")
        return nextItem as T
    }
}

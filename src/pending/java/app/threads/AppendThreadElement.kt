/*
 * Fold step for a ThreadContextState: each ThreadContextElement it meets has its value swapped in
 * by updateThreadContext, and the returned old value and the element are stored at the current
 * index, which then advances.
 */
package app.threads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object AppendThreadElement :
    (ThreadContextState, CoroutineContext.Element) -> ThreadContextState {
    override fun invoke(
        result: ThreadContextState,
        element: CoroutineContext.Element
    ): ThreadContextState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val threadElement = element as ThreadContextElement<Any?>
            val value = threadElement.updateThreadContext(result.context)
            result.values[result.index] = value
            result.elements[result.index] = threadElement
            result.index++
        }
        return result
    }
}

/*
 * prepareThreadContext swaps in the thread values of a context's ThreadContextElements and returns
 * a token for restoreThreadContext: NO_ELEMENTS for none, the single element's old value, or a
 * ThreadContextState for several.
 */
package app.threads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import markers.NamedMarker

internal val NO_ELEMENTS = NamedMarker(17, "NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_ELEMENTS) return
    if (oldState is ThreadContextState) {
        // Undone in reverse of update order, so the last element applied is restored first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With a single element only its old value was kept, so the element is found again by
        // folding.
        val element = context.fold(
            null,
            FindThreadElement,
        ) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

internal fun countThreadElements(context: CoroutineContext): Any =
    context.fold(0, CountThreadElements)!!

internal fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val state = oldState ?: countThreadElements(context)
    return when {
        state === 0 -> NO_ELEMENTS
        state is Int ->
            context.fold(ThreadContextState(context, state), AppendThreadElement)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

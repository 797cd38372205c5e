/*
 * Fold step that returns the first ThreadContextElement met in a context; once one is found it is
 * kept and later elements are ignored.
 */
package app.threads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object FindThreadElement :
    (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(
        foundElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? {
        return foundElement ?: element as? ThreadContextElement<*>
    }
}

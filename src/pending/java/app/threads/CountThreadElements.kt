package app.threads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object CountThreadElements : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(count: Any?, element: CoroutineContext.Element): Any? {
        // Other elements leave the count unchanged.
        if (element !is ThreadContextElement<*>) return count
        // The first element found stands for itself; from the second one on, the elements are counted
        val inCount = count as? Int ?: 1
        // Example: zero elements give 0, one gives it, three give 3.
        return if (inCount == 0) element else inCount + 1
    }
}

/*
 * Returns a new empty ConcurrentHashMap for every call and ignores the class.
 */
package reflect.cache

import java.util.concurrent.ConcurrentHashMap

internal object ConcurrentMapFactory : (Class<*>) -> Any {
    override fun invoke(jClass: Class<*>): Any = ConcurrentHashMap<Any, Any>()
}

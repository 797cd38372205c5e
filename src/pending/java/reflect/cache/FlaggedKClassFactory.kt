package reflect.cache

import oi.a_2

/**
 * Passes the class's cached KClassImpl to a_2.a with the flag set to true.
 */
internal object FlaggedKClassFactory : (Class<*>) -> Any {
    override fun invoke(jClass: Class<*>): Any = a_2.a(ReflectionCaches.getOrCreateKotlinClass(jClass), true)
}

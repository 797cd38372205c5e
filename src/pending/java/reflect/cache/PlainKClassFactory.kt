/*
 * Passes the class's cached KClassImpl to a_2.a with the flag set to false.
 */
package reflect.cache

import oi.a_2

internal object PlainKClassFactory : (Class<*>) -> Any {
    override fun invoke(jClass: Class<*>): Any = a_2.a(ReflectionCaches.getOrCreateKotlinClass(jClass), false)
}

/*
 * Builds a new KClassImpl for each Java class that kClassCache is asked for.
 */
package reflect.cache

internal object KClassImplFactory : (Class<*>) -> Any {
    override fun invoke(jClass: Class<*>): Any = KClassImpl(jClass)
}

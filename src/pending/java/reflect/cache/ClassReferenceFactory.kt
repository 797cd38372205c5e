/*
 * Supplies values for classReferenceCache, computing each one from the Java class with b0_2.
 */
package reflect.cache

internal object ClassReferenceFactory : (Class<*>) -> Any {
    override fun invoke(jClass: Class<*>): Any = b0_2(jClass)
}

/*
 * Keeps kClassCache and classReferenceCache, each built from its own factory.
 * getOrCreateKotlinClass calls getOrPut on kClassCache.C and fills a miss with kClassCache.B for
 * that class. It then casts the result, unchecked, to KClassImpl<T>.
 */
package reflect.cache

internal object ReflectionCaches {
    @JvmField
    val kClassCache: c_2<Any> = c_2(KClassImplFactory)

    @JvmField
    val classReferenceCache: c_2<Any> = c_2(ClassReferenceFactory)

    init {
        // These caches are built but not kept.
        a_2.a(PlainKClassFactory)
        a_2.a(FlaggedKClassFactory)
        a_2.a(ConcurrentMapFactory)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): KClassImpl<T> =
        kClassCache.C.getOrPut(jClass) { kClassCache.B(jClass) } as KClassImpl<T>
}

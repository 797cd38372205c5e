/*
 * Computes a callable's receiver Java type when it is invoked. For a wi.n0_2 descriptor that
 * equals w0_2.g of an owner marked FAKE_OVERRIDE, it uses w0_2.j of the containing class and
 * throws o0_2 if that is null. In every other case it takes owner.a().z() at index callable.b.
 */
package reflect.cache

import java.lang.reflect.Type
import wi.ClassDescriptor

class ReceiverJavaTypeLambda(val callable: c0_2) : () -> Type {
    override fun invoke(): Type {
        val descriptor = callable.d()
        val owner = callable.a
        if (descriptor is wi.n0_2 &&
                w0_2.g(owner.c()) == descriptor &&
                owner.c().u0() == wi.b_2.a_2.FAKE_OVERRIDE) {
            // Receiver of an inherited fake override: take the type of the containing class
            val containingDeclaration = owner.c().f_5() as ClassDescriptor
            return w0_2.j(containingDeclaration)
                ?: throw o0_2("Cannot determine receiver Java type of inherited declaration: $descriptor")
        } else {
            return owner.a().z()[callable.b]
        }
    }
}

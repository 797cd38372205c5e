/*
 * Holds one shared function-reference object that, given a MemberLoader and a FunctionProto, calls
 * loadFunction on the loader and returns the result. getOwner, getName and getSignature describe
 * that target to Kotlin reflection.
 */
package reflect.util;

import deserialization.MemberLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import metadata.FunctionProto;

public final class LoadFunctionReference extends FunctionReference implements Function2 {
    public static final LoadFunctionReference instance;

    public LoadFunctionReference() {
        // The arity of 2 passed to the superclass matches the two arguments that invoke takes.
        super(2);
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemberLoader.class);
    }

    @Override
    public String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The casts run before the null checks, so an argument of the wrong type throws
        // ClassCastException, while a null passes the cast and fails the check below.
        MemberLoader loader = (MemberLoader)object;
        FunctionProto proto = (FunctionProto)object2;
        Intrinsics.checkNotNullParameter(loader, "p0");
        Intrinsics.checkNotNullParameter(proto, "p1");
        return loader.loadFunction(proto);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    static {
        instance = new LoadFunctionReference();
    }
}

/*
 * Groups a descriptor resolver and a BinaryClassFinder with a class-scope cache keyed by ClassId.
 * The cache starts empty and, being a ConcurrentHashMap, can be used from several threads without
 * outside locking.
 */
package app.resolve.binding;

import java.util.concurrent.ConcurrentHashMap;

import deserialization.DescriptorResolver;
import names.ClassId;
import scope.ClassScope;

public final class ResolverContext {
    public final DescriptorResolver resolver;
    public final BinaryClassFinder classFinder;
    public final ConcurrentHashMap<ClassId, ClassScope> classCache;

    public ResolverContext(DescriptorResolver resolver, BinaryClassFinder classFinder) {
        this.resolver = resolver;
        this.classFinder = classFinder;
        classCache = new ConcurrentHashMap<>();
    }
}

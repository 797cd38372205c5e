/*
 * Pairs a ResolverComponents value with a ResolverContext. Both are set once at construction and
 * exposed as public final fields.
 */
package app.resolve.binding;

import components.ResolverComponents;

public final class ResolverEntry {
    public final ResolverComponents context;
    public final ResolverContext resolverContext;

    public ResolverEntry(ResolverComponents context, ResolverContext resolverContext) {
        this.context = context;
        this.resolverContext = resolverContext;
    }
}

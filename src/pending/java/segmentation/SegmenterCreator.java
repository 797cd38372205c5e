/*
 * A cache of ImageSegmenter instances keyed by SegmenterOptions; create builds a new segmenter for
 * an options key from the shared context and the registry's global logger.
 */
package segmentation;

import cache.InstanceCache;

import internal.LoggerRegistry;

import options.SegmenterOptions;

import sdk.ComponentContext;

public final class SegmenterCreator extends InstanceCache {
    public final ComponentContext container;

    public SegmenterCreator(ComponentContext context) {
        super(2);
        this.container = context;
    }

    @Override // cache.InstanceCache
    public final Object create(Object key) {
        return new ImageSegmenter(this.container, (SegmenterOptions) key, LoggerRegistry.getLogger());
    }
}

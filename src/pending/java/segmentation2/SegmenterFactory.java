/*
 * create turns a RenderOptions key into a new SegmenterEngine. The engine gets the stored
 * PlatformContext, the logger returned by LoggerRegistry, and a LogContext wrapping the platform's
 * Android Context.
 */
package segmentation2;

import android.content.Context;

import app.encoding.EventLogger;
import app.encoding.LogContext;
import app.encoding.LoggerRegistry;
import app.mask.RenderOptions;

import caching.InstanceCache;

import sdk.PlatformContext;

public final class SegmenterFactory extends InstanceCache {
    public final PlatformContext options;

    public SegmenterFactory(PlatformContext options) {
        super(2);
        this.options = options;
    }

    @Override
    public final Object create(Object processor) {
        // The key must be a RenderOptions; any other type throws ClassCastException here.
        RenderOptions options = (RenderOptions) processor;

        EventLogger eventLogger = LoggerRegistry.getLogger();
        PlatformContext params = this.options;
        Context context = params.getContext();
        LogContext wrapper = new LogContext(context);
        return new SegmenterEngine(params, options, eventLogger, wrapper);
    }
}

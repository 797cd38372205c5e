/*
 * The public segmentation client: its constructor fetches the cached ImageSegmenter for the given
 * options from SegmenterCreator, takes the executor from ModelOptions, and passes both to
 * VisionBase. It then logs a create event carrying the options.
 */
package segmentation;

import android.annotation.SuppressLint;

import app.image.ImagePlane;
import app.image.ManagedCloseable;

import internal.EventName;
import internal.LoggerRegistry;

import java.util.concurrent.Executor;

import options.SegmenterOptions;

import sdk.ComponentContext;
import sdk.ModelOptions;
import sdk.OptionsEvent;

import vision.VisionBase;

@SuppressLint("RestrictedApi")
public final class SegmenterFactory extends VisionBase<ImagePlane> implements ManagedCloseable {
    public SegmenterFactory(ComponentContext context, SegmenterOptions options) {
        super((ImageSegmenter) context.get(SegmenterCreator.class).get(options), (Executor) context.get(ModelOptions.class).executorProvider.get());
        LoggerRegistry.getLogger().logLazily(new OptionsEvent(19, options), EventName.ON_DEVICE_SEGMENTATION_CREATE);
    }
}

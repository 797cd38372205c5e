/*
 * A VisionTask that runs a SegmenterEngine on the given executor. Constructing it logs a creation
 * event carrying the render options and NO_ERROR. It reports segmentation as its one required
 * feature.
 */
package segmentation2;

import java.util.concurrent.Executor;

import app.encoding.CreateEvent;
import app.encoding.ErrorCode;
import app.encoding.EventLogger;
import app.encoding.EventName;
import app.encoding.LogEntryBuilder;
import app.encoding.LogRecord;
import app.encoding.LogType;
import app.mask.ManagedProcessor;
import app.mask.RenderOptions;

import events.CreateEventBuilder;

import features.Feature;

import sdk.RequiredFeatures;

import vision.VisionTask;

public final class SegmenterTask extends VisionTask implements ManagedProcessor {
    public SegmenterTask(RenderOptions options, SegmenterEngine task, Executor executor, EventLogger eventLogger) {
        super(task, executor);
        LogEntryBuilder log = new LogEntryBuilder();
        log.type = LogType.TYPE_THIN;
        CreateEventBuilder builder = new CreateEventBuilder(6);
        // The options are built once, at construction, and captured in the creation event.
        builder.options = options.build();
        builder.errorCode = ErrorCode.NO_ERROR;
        log.createEvent = new CreateEvent(builder);
        // Logging happens inside the constructor, so each new task emits exactly one creation
        // event before it is returned.
        eventLogger.logEvent(new LogRecord(log, 1), EventName.ON_DEVICE_SUBJECT_SEGMENTATION_CREATE, eventLogger.getTag());
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        // A new array is returned on each call, so callers cannot alter a shared one.
        return new Feature[]{RequiredFeatures.SEGMENTATION};
    }
}

/*
 * Builds the detailed inference LogEvent for one segmentation attempt from the captured latency,
 * error code and image, together with the owning segmenter's encoded options and firstRun flag.
 * build derives the image's byte size and input format from its format code and wraps them, with
 * the inference info, in a thick event.
 */
package segmentation;

import android.graphics.Bitmap;

import builders.SegmentationDetailsBuilder;

import common.Checks;

import events.LogEventBuilder;

import imagedata.ImageInfoBuilder;

import input.VisionImage;

import internal.ErrorCode;
import internal.EventSupplier;
import internal.EventType;
import internal.ImageInfo;
import internal.InferenceInfo;
import internal.InferenceInfoBuilder;
import internal.InputFormat;
import internal.LogEvent;
import internal.SegmentationDetails;

import java.nio.Buffer;

public final class SegmentationMetrics implements EventSupplier {
    public final ErrorCode errorCode;
    public final VisionImage image;
    public final long latencyMs;
    public final ImageSegmenter owner;

    public SegmentationMetrics(ImageSegmenter imageSegmenter, long latency, ErrorCode code, VisionImage visionImage) {
        this.owner = imageSegmenter;
        this.latencyMs = latency;
        this.errorCode = code;
        this.image = visionImage;
    }

    @Override // internal.EventSupplier
    public final LogEvent build() {
        int byteSize;
        ImageSegmenter imageSegmenter = this.owner;
        long latency = this.latencyMs;
        ErrorCode code = this.errorCode;
        VisionImage visionImage = this.image;
        int imageFormat = visionImage.format;
        // The byte size is the bitmap's allocation size for format -1, the buffer limit for 17 and
        // 842094169, and 0 for any other format.
        if (imageFormat == -1) {
            Bitmap bitmap = visionImage.bitmap;
            Checks.notNull(bitmap);
            byteSize = bitmap.getAllocationByteCount();
        } else if (imageFormat == 17 || imageFormat == 842094169) {
            Buffer buffer = visionImage.buffer;
            Checks.notNull(buffer);
            byteSize = buffer.limit();
        } else {
            if (imageFormat == 35) {
                Checks.notNull(null);
                throw null;
            }
            byteSize = 0;
        }
        ImageInfoBuilder imageInfoBuilder = new ImageInfoBuilder();
        // Any code other than the five matched below keeps UNKNOWN_FORMAT.
        InputFormat inputFormat = InputFormat.UNKNOWN_FORMAT;
        int formatCode = visionImage.format;
        if (formatCode == -1) {
            inputFormat = InputFormat.BITMAP;
        } else {
            if (formatCode == 35) {
                inputFormat = InputFormat.YUV_420_888;
            } else if (formatCode != 842094169) {
                if (formatCode == 16) {
                    inputFormat = InputFormat.NV16;
                } else if (formatCode == 17) {
                    inputFormat = InputFormat.NV21;
                }
            } else {
                inputFormat = InputFormat.YV12;
            }
        }
        imageInfoBuilder.format = inputFormat;
        // Masking with Integer.MAX_VALUE clears the sign bit, so the logged size is never
        // negative; the latency is masked with Long.MAX_VALUE below in the same way.
        imageInfoBuilder.byteSize = Integer.valueOf(byteSize).intValue() & Integer.MAX_VALUE;
        SegmentationDetailsBuilder detailsBuilder = new SegmentationDetailsBuilder();
        detailsBuilder.imageInfo = new ImageInfo(imageInfoBuilder);
        detailsBuilder.options = imageSegmenter.encodedOptions;
        InferenceInfoBuilder inferenceInfoBuilder = new InferenceInfoBuilder();
        inferenceInfoBuilder.durationMs = Long.valueOf(latency) & Long.MAX_VALUE;
        inferenceInfoBuilder.errorCode = code;
        inferenceInfoBuilder.isFirstRun = imageSegmenter.firstRun;
        // Both auto-manage flags are always reported as TRUE.
        inferenceInfoBuilder.autoManageOnLowMemory = inferenceInfoBuilder.autoManageOnBackground = Boolean.TRUE;
        detailsBuilder.inferenceInfo = new InferenceInfo(inferenceInfoBuilder);
        LogEventBuilder eventBuilder = new LogEventBuilder();
        eventBuilder.eventType = EventType.TYPE_THICK;
        eventBuilder.details = new SegmentationDetails(detailsBuilder);
        return new LogEvent(eventBuilder, 0);
    }
}

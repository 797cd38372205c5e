/*
 * Builds the log record for one segmentation frame. buildRecord gathers the timestamp, result
 * code, bitmap flag, image format and size, and segmenter options into an InferenceEventBuilder.
 * When output exists it adds the categories and the region rectangles. The event is wrapped in a
 * thin-type LogEntryBuilder and returned as a LogRecord.
 */
package segmentation2;

import android.graphics.ImageFormat;

import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.s20;

import java.util.Arrays;
import java.util.List;

import app.encoding.ArrayChecks;
import app.encoding.ErrorCode;
import app.encoding.ImageFormatType;
import app.encoding.ImageInfo;
import app.encoding.InferenceEvent;
import app.encoding.InferenceInfo;
import app.encoding.LogEntryBuilder;
import app.encoding.LogRecord;
import app.encoding.LogType;
import app.encoding.ReadOnlyList;
import app.encoding.RecordSupplier;
import app.encoding.Region;
import app.encoding.RegionRecord;
import app.encoding.SegmentationResult;

import formats.ImageInfoBuilder;

import image.FrameImage;

import records.InferenceEventBuilder;

import vision.ImageSizes;

public final class FrameMetadataBuilder implements RecordSupplier {
    public final SegmenterEngine options;
    public final long presentationTimeUs;
    public final ErrorCode result;
    public final boolean wasInputBitmap;
    public final FrameImage imageInfo;
    public final SegmentationResult outputBuffer;

    public FrameMetadataBuilder(SegmenterEngine options,
                                long timestampUs,
                                ErrorCode result,
                                boolean wasInputBitmap,
                                FrameImage imageInfo,
                                SegmentationResult outputBuffer) {
        this.options = options;
        this.presentationTimeUs = timestampUs;
        this.result = result;
        this.wasInputBitmap = wasInputBitmap;
        this.imageInfo = imageInfo;
        this.outputBuffer = outputBuffer;
    }

    private ImageInfoBuilder createImageFormat() {
        // Android ImageFormat codes map to the logged enum. -1 marks bitmap input, and any other
        // unlisted code becomes UNKNOWN_FORMAT.
        int nFormat = imageInfo.format;

        ImageFormatType format;
        switch (nFormat) {
            case ImageFormat.NV16:
                format = ImageFormatType.NV16;
                break;
            case ImageFormat.NV21:
                format = ImageFormatType.NV21;
                break;
            case ImageFormat.YUV_420_888:
                format = ImageFormatType.YUV_420_888;
                break;
            case ImageFormat.YV12:
                format = ImageFormatType.YV12;
                break;
            case -1:
                // Bitmap input
                format = ImageFormatType.BITMAP;
                break;
            default:
                format = ImageFormatType.UNKNOWN_FORMAT;
                break;
        }

        ImageInfoBuilder m = new ImageInfoBuilder(11);
        m.format = format;
        int s = ImageSizes.computeSize(imageInfo);
        // Masking with Integer.MAX_VALUE clears the sign bit: a non-negative size is unchanged,
        // while -1 would become 2147483647, so the stored size is never negative.
        int value = Integer.valueOf(s).intValue() & Integer.MAX_VALUE;
        m.size = value;

        return m;
    }

    @Override
    public LogRecord buildRecord() {
        InferenceEventBuilder g = new InferenceEventBuilder();
        // Set timestamp and result
        l90 l = new l90(5);
        long ts = presentationTimeUs;
        // The same sign-clearing applies to the timestamp; for example, -1 becomes Long.MAX_VALUE.
        long timestamp = Long.valueOf(ts).longValue() & Long.MAX_VALUE;
        l.C = timestamp;
        l.D = result;
        l.E = wasInputBitmap;
        InferenceInfo n = new InferenceInfo(l);
        g.inferenceInfo = n;
        // Set image format
        ImageInfoBuilder q = createImageFormat();
        g.imageInfo = new ImageInfo(q);
        // Set segmenter options
        SegmenterEngine s = this.options;
        // The options are built anew on every call to buildRecord.
        g.options = s.segmenterOptions.build();

        // With no output buffer, the categories and regions are left unset and only the
        // frame-level fields are logged.
        if (outputBuffer != null) {
            // Add categories
            Object[] categories = outputBuffer.categories.toArray();
            int t = categories.length;
            ArrayChecks.checkElementsNotNull(t, categories);
            g.categories = ReadOnlyList.ofArray(t, categories);
            // Add regions
            List<Region> regions = outputBuffer.regions;
            // An empty region list leaves regions unset rather than storing an empty list.
            if (!regions.isEmpty()) {
                int i = 0;
                // The array starts with room for four records and grows as needed; i counts the
                // slots filled.
                Object[] records = new Object[4];

                for (Region region : regions) {
                    s20 regionBuilder = new s20(3);
                    int regionX = Integer.valueOf(region.x).intValue();
                    // Each coordinate and dimension has its sign bit cleared like the size above,
                    // so negative values do not stay negative.
                    regionBuilder.B = regionX & Integer.MAX_VALUE;
                    int regionY = Integer.valueOf(region.y).intValue();
                    regionBuilder.C = regionY & Integer.MAX_VALUE;
                    int regionWidth = Integer.valueOf(region.width).intValue();
                    regionBuilder.D = regionWidth & Integer.MAX_VALUE;
                    int regionHeight = Integer.valueOf(region.height).intValue();
                    regionBuilder.E = regionHeight & Integer.MAX_VALUE;
                    RegionRecord v = new RegionRecord(regionBuilder);

                    int next = i + 1;
                    int length = records.length;
                    if (length < next) {
                        // Grow by half, or to the next power of two when that is not enough
                        int capacity = length + (length >> 1) + 1;
                        // The power-of-two path applies only when growing by half is still too
                        // small, as for a zero-length array: there next = 1 gives highestOneBit(0)
                        // + 0 = 0.
                        if (capacity < next) {
                            int highestOneBit = Integer.highestOneBit(next - 1);
                            capacity = highestOneBit + highestOneBit;
                        }
                        // A very large length can overflow the sum into a negative number, so the
                        // capacity is clamped to Integer.MAX_VALUE.
                        if (capacity < 0) {
                            capacity = Integer.MAX_VALUE;
                        }
                        records = Arrays.copyOf(records, capacity);
                    }
                    records[i] = v;
                    i = next;
                }

                // Only the first i slots are used, so unused trailing nulls from growth do not
                // enter the list.
                g.regions = ReadOnlyList.ofArray(i, records);
            }

        }

        LogEntryBuilder z = new LogEntryBuilder();
        // The record is logged as TYPE_THIN, the same type SegmenterTask uses for its creation
        // event.
        z.type = LogType.TYPE_THIN;
        InferenceEvent event = new InferenceEvent(g);
        z.inferenceEvent = event;
        LogRecord record = new LogRecord(z, 0);
        return record;
    }
}

/*
 * Runs image segmentation through a graph runner: start builds and initializes the runner with two
 * side packets, segment turns each VisionImage into a buffer or bitmap packet, sends a sequence id
 * and then runs the graph, and release closes the runner. A successful run returns an ImagePlane
 * wrapping the SegmentationResult. A run that succeeds, or that fails with MlKitException, reports
 * latency and an error code three ways: through the event logger, a background log record and a
 * throttled telemetry reporter. The fields firstRun and sequenceId are shared by these methods and
 * persist across calls.
 */
package segmentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;

import app.image.ImagePlane;
import app.schema.OptionsConverter;

import builders.SegmentationDetailsBuilder;

import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.mlkit_vision_mediapipe.a3_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzfy;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzgd;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzge;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzgg;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.mediapipe.utils.ImageConvertNativeUtils;

import common.Checks;
import common.TelemetryBatch;
import common.TelemetryEntry;

import events.LogEventBuilder;

import graph.BitmapPacketInput;
import graph.BooleanSidePacket;
import graph.BufferPacketInput;
import graph.GraphConfig;
import graph.GraphRunner;
import graph.GraphSession;
import graph.PacketInput;
import graph.RatioSidePacket;

import input.VisionImage;

import internal.ErrorCode;
import internal.EventLogger;
import internal.EventName;
import internal.EventType;
import internal.LastLogTimeUpdater;
import internal.Lists;
import internal.LogEvent;
import internal.OptionsInfo;
import internal.SegmentationDetails;
import internal.SegmentationLogRecord;
import internal.TelemetryReporter;
import internal.TimestampSource;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import options.SegmenterOptions;

import result.SegmentationResult;

import sdk.BackgroundExecutor;
import sdk.ComponentContext;
import sdk.ModelTask;
import sdk.TaskExecutors;

import tasks.CancellationToken;

import vision.ImageUtils;

@SuppressLint({"RestrictedApi"})
public final class ImageSegmenter extends ModelTask {
    // Null until start() builds it, and null again after release(); segment only null-checks this
    // field, so start() must have run first.
    public GraphRunner graphRunner;
    public final ComponentContext container;
    public final TelemetryReporter latencyReporter;
    public final SegmenterOptions options;
    public final EventLogger eventLogger;
    // Options are converted once, in the constructor, and attached to every logged event and
    // record.
    public final OptionsInfo encodedOptions;
    // True until a segment call succeeds; release() sets it back, so the first inference after
    // each reload is flagged.
    public boolean firstRun = true;
    // Incremented once per graph build in start() and, when options.mode is 2, once per segment
    // call; it is sent as the seq_id input before each run.
    public int sequenceId = 0;

    public ImageSegmenter(ComponentContext context, SegmenterOptions segmenterOptions, EventLogger logger) {
        this.container = context;
        this.options = segmenterOptions;
        this.encodedOptions = OptionsConverter.toInfo(segmenterOptions);
        this.eventLogger = logger;
        Context applicationContext = context.getApplicationContext();
        this.latencyReporter = new TelemetryReporter(applicationContext);
    }

    // Logs a lifecycle event that carries only the encoded options, with no image or inference
    // info, under the logger's current session id.
    public final void logEvent(EventName eventName) {
        LogEventBuilder eventBuilder = new LogEventBuilder();
        eventBuilder.eventType = EventType.TYPE_THICK;
        SegmentationDetailsBuilder detailsBuilder = new SegmentationDetailsBuilder();
        detailsBuilder.options = this.encodedOptions;
        eventBuilder.details = new SegmentationDetails(detailsBuilder);
        LogEvent logEvent = new LogEvent(eventBuilder, 0);
        EventLogger logger = this.eventLogger;
        logger.log(logEvent, eventName, logger.sessionId());
    }

    // Reports one inference three ways: a SegmentationMetrics supplier passed to logLazily, a
    // SegmentationLogRecord handed to the background executor with the latency, and a telemetry
    // entry. startTime must come from SystemClock.elapsedRealtime for the subtraction to yield
    // milliseconds of latency.
    public final void reportMetrics(long startTime, ErrorCode errorCode, VisionImage image) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        this.eventLogger.logLazily(new SegmentationMetrics(this, elapsedRealtime, errorCode, image), EventName.ON_DEVICE_SEGMENTATION_INFERENCE);
        l90 recordBuilder = new l90(4);
        recordBuilder.E = this.encodedOptions;
        recordBuilder.C = errorCode;
        // firstRun is read here before segment clears it, so the first successful inference is
        // recorded with true.
        recordBuilder.D = this.firstRun;
        SegmentationLogRecord logRecord = new SegmentationLogRecord(recordBuilder);
        EventLogger logger = this.eventLogger;
        Object sharedLock = TaskExecutors.sharedLock;
        BackgroundExecutor.INSTANCE.execute(new ms(logger, logRecord, elapsedRealtime));
        TelemetryReporter reporter = this.latencyReporter;
        int errorValue = errorCode.code;
        long currentTimeMillis = System.currentTimeMillis();
        // The wall-clock start is back-computed from the latency: for example, a current time of
        // 10,000 ms and 250 ms elapsed give 9,750.
        long startTimeMillis = currentTimeMillis - elapsedRealtime;
        synchronized (reporter) {
            // now comes from the same elapsedRealtime clock that lastLogTime is compared against;
            // a stored -1 lets the first call through regardless.
            long now = SystemClock.elapsedRealtime();
            // telemetry is sent at most once every 30 minutes
            if (reporter.lastLogTime.get() == -1 || now - reporter.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
                // The entry carries the error code and the back-computed start and current
                // wall-clock times; the completion listener receives the reporter and the check
                // time now.
                reporter.client.log(new TelemetryBatch(0, Arrays.asList(new TelemetryEntry(24314, errorValue, startTimeMillis, currentTimeMillis)))).addListener(new LastLogTimeUpdater(reporter, now));
            }
        }
    }

    @Override // sdk.ModelTask
    public final synchronized void release() {
        GraphRunner runner = this.graphRunner;
        if (runner != null) {
            runner.close();
            this.graphRunner = null;
            logEvent(EventName.ON_DEVICE_SEGMENTATION_CLOSE);
        }
        this.firstRun = true;
    }

    @Override // sdk.ModelTask
    public final synchronized void start() throws MlKitException {
        if (this.graphRunner == null) {
            this.sequenceId++;
            logEvent(EventName.ON_DEVICE_SEGMENTATION_LOAD);
            HashMap hashMap = new HashMap();
            SegmenterOptions segmenterOptions = this.options;
            RatioSidePacket ratioPacket = new RatioSidePacket();
            hashMap.put("combine_with_previous_ratio", ratioPacket);
            // getClass throws NullPointerException when the options are null, before their field
            // is read.
            segmenterOptions.getClass();
            BooleanSidePacket maskSizePacket = new BooleanSidePacket(segmenterOptions.useOptimalMaskSize);
            hashMap.put("use_optimal_output_mask_size", maskSizePacket);
            GraphRunner runner = new GraphRunner(new GraphConfig(this.container, Lists.of("output_frames"), hashMap));
            // The field is assigned before initialize() runs, so if initialize throws, the field
            // stays non-null and a later start() will not rebuild the runner.
            this.graphRunner = runner;
            runner.initialize();
        }
    }

    @Override // sdk.ModelTask
    public final Object segment(VisionImage visionImage) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A non-null result from the native converter selects the direct-buffer path; null
            // sends the image down the bitmap path instead.
            byte[] converted = ImageConvertNativeUtils.a(visionImage);
            // Example: a 640x480 image at rotation 90 gives 90/90 % 2 = 1, so outputWidth becomes
            // 480 and outputHeight 640; at rotation 180 the result is 0 and the sizes stay
            // 640x480. Only the buffer path uses these sizes.
            int outputHeight = visionImage.width;
            int sourceHeight = visionImage.height;
            int outputWidth;
            // a quarter-turn rotation swaps the output dimensions
            if (visionImage.rotation / 90 % 2 == 1) {
                outputWidth = sourceHeight;
            } else {
                outputWidth = outputHeight;
                outputHeight = sourceHeight;
            }
            int timestampBase = TimestampSource.initialValue;
            // This microsecond timestamp is used for both the seq_id packet and the image packet,
            // so both go to the graph at the same timestamp.
            long timestampUs = SystemClock.elapsedRealtimeNanos() / 1000L;
            PacketInput packetInput;
            if (converted == null) {
                Bitmap sourceBitmap = visionImage.bitmap;
                Bitmap bitmap;
                if (sourceBitmap != null) {
                    // An image that holds a bitmap is rotated using the image's own width and
                    // height; the decoded paths below use the decoded bitmap's size instead.
                    bitmap = ImageUtils.rotateBitmap(sourceBitmap, visionImage.rotation, visionImage.width, visionImage.height);
                } else {
                    int format = visionImage.format;
                    if (format != -1) {
                        if (format != 17) {
                            if (format == 35) {
                                Checks.notNull(null);
                                throw null;
                            }
                            // Format 842094169, which SegmentationMetrics logs as YV12, is
                            // reordered to NV21 before JPEG encoding; any format other than -1, 17
                            // and this one is rejected with code 13.
                            if (format != 842094169) {
                                throw new MlKitException(13, "Unsupported image format");
                            }
                            ByteBuffer byteBuffer = visionImage.buffer;
                            Checks.notNull(byteBuffer);
                            int imageWidth = visionImage.width;
                            int imageHeight = visionImage.height;
                            int rotation = visionImage.rotation;
                            byte[] jpeg = ImageUtils.toJpeg(ImageUtils.yv12ToNv21(byteBuffer, true).array(), imageWidth, imageHeight);
                            Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                            bitmap = ImageUtils.rotateBitmap(decoded, rotation, decoded.getWidth(), decoded.getHeight());
                        } else {
                            // Format 17, which SegmentationMetrics logs as NV21, is JPEG-encoded,
                            // decoded to a Bitmap and rotated.
                            ByteBuffer byteBuffer = visionImage.buffer;
                            Checks.notNull(byteBuffer);
                            int imageWidth = visionImage.width;
                            int imageHeight = visionImage.height;
                            int rotation = visionImage.rotation;
                            byte[] nv21;
                            // The backing array is used directly only when it starts at offset 0;
                            // otherwise the buffer is rewound and its first limit() bytes are
                            // copied, which moves its position.
                            if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
                                nv21 = byteBuffer.array();
                            } else {
                                byteBuffer.rewind();
                                int limit = byteBuffer.limit();
                                nv21 = new byte[limit];
                                byteBuffer.get(nv21, 0, limit);
                            }
                            byte[] jpeg = ImageUtils.toJpeg(nv21, imageWidth, imageHeight);
                            Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                            bitmap = ImageUtils.rotateBitmap(decoded, rotation, decoded.getWidth(), decoded.getHeight());
                        }
                    } else {
                        Bitmap bitmap2 = visionImage.bitmap;
                        Checks.notNull(bitmap2);
                        bitmap = ImageUtils.rotateBitmap(bitmap2, visionImage.rotation, visionImage.width, visionImage.height);
                    }
                }
                packetInput = new BitmapPacketInput(timestampUs, bitmap);
            } else {
                // The converted bytes are copied into a direct buffer and rewound, so reading
                // starts at position 0.
                ByteBuffer allocateDirect = ByteBuffer.allocateDirect(converted.length);
                allocateDirect.put(converted);
                allocateDirect.rewind();
                packetInput = new BufferPacketInput(timestampUs, allocateDirect, outputWidth, outputHeight);
            }
            // In mode 2 every frame gets a new sequence id; in any other mode the id from the last
            // start() is reused.
            if (this.options.mode == 2) {
                this.sequenceId++;
            }
            GraphRunner runner = this.graphRunner;
            Checks.notNull(runner);
            int sequence = this.sequenceId;
            // Input is refused once the runner is closed, and a runner without a session is
            // initialized here on demand.
            if (runner.closed.get()) {
                throw new MlKitException(13, "close() already called, can't send any more inputs.");
            }
            if (runner.session == null) {
                runner.initialize();
            }
            GraphSession session = runner.session;
            Checks.notNull(session);
            zzgg packetCreator = session.packetCreator;
            Checks.notNull(packetCreator);
            // A new sequence packet is created on each call and sent on the seq_id stream at the
            // frame's timestamp.
            zzge sequencePacket = packetCreator.zzd(sequence);
            try {
                zzfy graph = session.graph;
                Checks.notNull(graph);
                graph.zzc("seq_id", sequencePacket, timestampUs);
            } catch (zzgd mediapipeError) {
                // On a send failure the packet's zze is called before the error becomes an
                // MlKitException with code 13; a null message yields the text null, and an empty
                // one leaves only the prefix.
                sequencePacket.zze();
                Log.e("g", "Mediapipe error: ", mediapipeError);
                String message = String.valueOf(mediapipeError.getMessage());
                String fullMessage = message.length() != 0 ? "Mediapipe failed with message: ".concat(message)
                        : new String("Mediapipe failed with message: ");
                throw new MlKitException(13, fullMessage);
            }
            try {
                // The closed and session checks are repeated on the field as re-read here, just
                // before running.
                GraphRunner runGraphRunner = this.graphRunner;
                Checks.notNull(runGraphRunner);
                CancellationToken token = new CancellationToken();
                if (runGraphRunner.closed.get()) {
                    throw new MlKitException(13, "close() already called, can't send any more inputs.");
                }
                if (runGraphRunner.session == null) {
                    runGraphRunner.initialize();
                }
                // The trace covers only the run call and is closed on both the success and the
                // failure path.
                a3_2 trace = a3_2.g("MediaPipeGraphRunner#run");
                trace.a();
                Object output;
                try {
                    GraphSession runSession = runGraphRunner.session;
                    Checks.notNull(runSession);
                    output = runSession.run(packetInput, token);
                } catch (Throwable runError) {
                    try {
                        trace.close();
                    } catch (Throwable closeError) {
                        // the original failure is the one rethrown
                    }
                    throw runError;
                }
                trace.close();
                // The cast expects a SegmentationResult; any other type throws ClassCastException,
                // which is not caught by the metrics handler below.
                SegmentationResult result = (SegmentationResult) output;
                reportMetrics(elapsedRealtime, ErrorCode.NO_ERROR, visionImage);
                // Only a successful run clears firstRun; a failed run leaves it set for the next
                // attempt.
                this.firstRun = false;
                return new ImagePlane(result);
            } catch (MlKitException e) {
                reportMetrics(elapsedRealtime, ErrorCode.MEDIAPIPE_ERROR, visionImage);
                throw e;
            }
        } catch (Throwable undeclared) {
            // Every throwable, MlKitException included, is rethrown unchanged; the generic cast in
            // sneakyThrow is erased, so nothing is wrapped or checked.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

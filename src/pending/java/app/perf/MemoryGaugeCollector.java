/*
 * Samples the JVM's used heap on its own single-thread scheduler and builds timestamped
 * MemoryReading messages. startCollecting is synchronized and replaces any running schedule with a
 * fixed-rate IndexedRunnable built from this collector, the code 5 and the timer.
 * collectMemoryMetrics takes the timestamp from the timer and the value from Runtime's total
 * memory minus its free memory.
 */
package app.perf;

import android.annotation.SuppressLint;

import com.google.protobuf.q_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.PerfLogger;
import perfmetrics.MemoryReading;
import support.ConsentStorage;
import support.Numbers;
import tasks.IndexedRunnable;

public final class MemoryGaugeCollector {
    public static final PerfLogger logger;
    /**
     * Null until the first successful startCollecting, and it still points to the cancelled future
     * if a later reschedule is rejected.
     */
    public ScheduledFuture<?> collectionTask;
    /**
     * Starts at -1 until startCollecting records an interval.
     */
    public long collectionIntervalMs;
    public final ScheduledExecutorService executor;
    /**
     * A thread-safe queue of readings, created empty here.
     */
    public final ConcurrentLinkedQueue<MemoryReading> pendingMetrics;
    public final Runtime runtime;

    @SuppressLint("ThreadPoolCreation")
    public MemoryGaugeCollector() {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        this.collectionTask = null;
        this.collectionIntervalMs = -1L;
        this.executor = service;
        this.pendingMetrics = new ConcurrentLinkedQueue<>();
        this.runtime = runtime;
    }

    public final synchronized void startCollecting(long intervalMs, ConsentStorage timer) {
        this.collectionIntervalMs = intervalMs;
        if (this.collectionTask != null) {
            // Passing false lets a sample that is already running finish instead of interrupting
            // it.
            this.collectionTask.cancel(false);
        }

        try {
            // The initial delay of 0 takes the first sample at once. A non-positive intervalMs
            // makes scheduleAtFixedRate throw IllegalArgumentException, which this catch does not
            // handle, and only a rejection is logged.
            this.collectionTask = this.executor.scheduleAtFixedRate(new IndexedRunnable(this, 5, timer), 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            logger.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }

    }

    public final MemoryReading collectMemoryMetrics(ConsentStorage timer) {
        // A null timer yields null instead of a reading.
        if (null == timer) {
            return null;
        } else {
            // The timestamp is the base plus the elapsed time, so a base of 1000 and an elapsed
            // time of 250 give 1250.
            long timestamp = timer.baseTime + timer.elapsedTime();
            q_2.a_2 builder = MemoryReading.newBuilder();
            builder.s();
            MemoryReading.setTimestamp((MemoryReading) builder.C, timestamp);
            // For example, a total of 67108864 bytes with 16777216 free leaves 50331648 used,
            // which is 49152 after dividing by 1024. Numbers.toInt then narrows the long to an
            // int.
            Runtime runtime = this.runtime;
            // Used heap, converted to kilobytes
            int usedMemoryKb = Numbers.toInt(1L * (runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            builder.s();
            MemoryReading.setUsedMemoryKb((MemoryReading) builder.C, usedMemoryKb);
            return (MemoryReading) builder.q();
        }
    }

    static {
        // A single logger is shared by all collectors and is set when the class initializes.
        logger = PerfLogger.getInstance();
    }
}

/*
 * Reacts to the outcome of a finished future. waitForFuture reads a finished future's result,
 * retrying get() across interrupts and restoring the thread's interrupt flag afterwards.
 * TriggerRunnable first looks for a failure, either directly through FailureAccess or through
 * waitForFuture. Any failure goes to the callback's a method. On success it treats the callback's
 * C and B fields as a TriggerRegistrar and a TriggerInfo, clears the registrar's registering flag,
 * asks for the next trigger and logs the trigger's URI.
 */
package async;

import androidx.appcompat.widget.p_2;

import com.google.android.gms.internal.ads.v00;

import futures.FailureAccess;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import measurement.MeasurementLogger;
import measurement.TriggerInfo;
import measurement.TriggerRegistrar;

import objects.ToStringBuilder;

public final class Futures extends android.support.v4.media.a_2 {
    /**
     * Gets the result of an already completed future, restoring the interrupt flag if the wait was interrupted.
     */
    public static void waitForFuture(Future<?> future) throws ExecutionException {
        // The future must already be done, so the get() below only reads a stored outcome and is
        // not waiting for one.
        if (future.isDone()) {
            boolean interrupted = false;
            try {
                // An interrupt does not abandon the read; it is remembered and get() is retried
                // until it returns or throws ExecutionException.
                while (true) {
                    try {
                        future.get();
                        return;
                    } catch (InterruptedException ignored) {
                        interrupted = true;
                    }
                }
            } finally {
                // The interrupt is re-raised only after get() has finished, so the retry loop
                // itself is never cut short by the flag.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else {
            // A future that is not done fails at once instead of blocking the caller.
            throw new IllegalStateException(p_2.H("Future was expected to be done: %s", future));
        }
    }

    public static final class TriggerRunnable<V> implements Runnable {
        public final Future<V> future;
        public final v00 callback;

        public TriggerRunnable(ListenableFuture<V> future, v00 callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            Future<V> future = this.future;
            // FailureAccess lets a failure be read without calling get(); a null cause falls
            // through to the get-based check below.
            boolean hasFailureAccess = future instanceof FailureAccess;
            v00 callback = this.callback;

            if (hasFailureAccess) {
                Throwable cause = ((FailureAccess) future).getFailure();
                if (cause != null) {
                    callback.a(cause);
                    return;
                }
            }

            try {
                waitForFuture(future);
            } catch (ExecutionException e) {
                callback.a(e.getCause());
                return;
            } catch (RuntimeException | Error th) {
                callback.a(th);
                return;
            }

            // Reached only when the future completed without any failure; both casts throw
            // ClassCastException if the callback holds other types.
            TriggerRegistrar registrar = (TriggerRegistrar) callback.C;
            registrar.checkState();
            // registering is cleared after checkState and before registerNextTrigger, and this
            // order is kept.
            registrar.registering = false;
            registrar.registerNextTrigger();
            MeasurementLogger logger = registrar.getLogger();
            String uri = ((TriggerInfo) callback.B).uri;
            logger.verbose.log("registerTriggerAsync ran. uri", uri);
        }

        @Override
        public String toString() {
            ToStringBuilder helper = new ToStringBuilder(TriggerRunnable.class.getSimpleName());
            ToStringBuilder.ValueHolder holder = new ToStringBuilder.ValueHolder();
            // The holder is linked in by hand as the builder's new tail, so the output carries the
            // callback as its only value.
            helper.tail.next = holder;
            helper.tail = holder;
            holder.value = this.callback;
            return helper.toString();
        }
    }
}

/*
 * Creates the pool's worker threads, naming each with the next value of the shared counter (first
 * is 1) and recording it as the pool's current worker.
 */
package app.consent2;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ConsentExecutor pool;

    public NamedThreadFactory(ConsentExecutor pool) {
        this.pool = pool;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, text.NameFormat.d("Google consent worker #", pool.threadCounter.getAndIncrement()));
        pool.workerThread = new WeakReference<>(thread);
        return thread;
    }
}

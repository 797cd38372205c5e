/*
 * Runs work on a one-thread pool whose thread may end after 30 idle seconds. Tasks submitted from
 * that worker run inline instead of waiting in the queue behind the task that submitted them. The
 * factory records each new thread in workerThread, so execute compares the caller with the most
 * recently created worker.
 */
package app.consent2;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentExecutor implements Executor {

    public final ThreadPoolExecutor executor;
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public WeakReference workerThread = new WeakReference<>(null);

    public ConsentExecutor() {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(this);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), namedThreadFactory);
        executor = threadPoolExecutor;
        // Lets the core thread time out when idle; a later task then makes the factory create and
        // record a new worker.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Tasks submitted from the worker thread itself run inline.
        if (Thread.currentThread() == ((Thread) this.workerThread.get())) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }
}

package app.perf;

import java.util.concurrent.Executors;

import inject.Provider;

/**
 * Each call to get creates and returns a new single-thread scheduled executor rather than one
 * shared instance.
 */
public final class SingleThreadExecutorSupplier implements Provider {
    @Override
    public final Object get() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}

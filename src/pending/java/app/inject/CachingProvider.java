/*
 * Memoizes the value of a delegate using double-checked locking. The unsynchronized read of the
 * volatile instance serves every call after the first, and the synchronized block computes the
 * value. If the delegate throws, instance stays UNINITIALIZED and the next get tries again.
 */
package app.inject;

import sh.a_2;

/**
 * {@link a_2} implementation that memoizes the value returned from a specified delegate.
 */
public final class CachingProvider<T> implements a_2<T> {
    /**
     * This sentinel can never equal a delegate result, so even a null result is cached and
     * returned.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile a_2<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public CachingProvider(a_2<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // The value is read again under the lock because another thread may have stored it
                // meanwhile.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // A recursive get from inside delegate.get on the same thread re-enters the
                    // lock and may already have stored a value; a different value is rejected,
                    // while the same one is kept.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // The delegate is not needed again.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}

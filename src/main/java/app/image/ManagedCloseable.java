package app.image;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

/**
 * A {@link Closeable} that is closed when an observed lifecycle reaches {@link
 * Lifecycle.Event#ON_DESTROY}.
 */
public interface ManagedCloseable extends Closeable, LifecycleObserver {
    /**
     * Redeclared without throws IOException, so callers and lifecycle callbacks need not catch it.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}

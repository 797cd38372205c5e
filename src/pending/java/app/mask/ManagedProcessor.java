/*
 * Joins a lifecycle observer, the module API and Closeable into one type whose close runs when the
 * observed lifecycle reaches ON_DESTROY.
 */
package app.mask;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import api.ModuleApi;

import java.io.Closeable;

public interface ManagedProcessor extends LifecycleObserver, ModuleApi, Closeable {
   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   void close();
}

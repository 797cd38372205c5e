/*
 * A Provider whose get returns the result of GaugeManager's static b() as an untyped Object.
 */
package app.perf;

import com.google.firebase.perf.session.gauges.GaugeManager;

import inject.Provider;

public final class AltGaugeManagerSupplier implements Provider {
    @Override
    public final Object get() {
        return GaugeManager.b();
    }
}

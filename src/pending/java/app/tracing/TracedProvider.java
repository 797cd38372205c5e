/*
 * Wraps one component's provider so that each get call appears as a named section in the
 * platform's system trace. The component's own provider does the work, and the finally block ends
 * the section even when that provider throws.
 */
package app.tracing;

import android.os.Trace;

import components.ExecutorConfig;
import components.Component;
import components.Provider;

// Runs the wrapped component's provider inside a trace section named after the component.
public final class TracedProvider implements Provider {
    public final String sectionName;
    public final Component component;

    public TracedProvider(String sectionName, Component component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object get(ExecutorConfig config) {
        String tag = sectionName;

        try {
            Trace.beginSection(tag);
            return component.provider.get(config);
        } finally {
            // Trace sections nest per thread, so this closes the one opened above.
            Trace.endSection();
        }
    }
}

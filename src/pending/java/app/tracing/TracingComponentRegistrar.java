/*
 * Rebuilds a registrar's component list for tracing, keeping the registration order. Each named
 * component is copied with the same name, type, dependencies, factory, instantiation and metadata;
 * only its provider is swapped for a TracedProvider.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import components.Component;
import components.ComponentWrapper;
import components.Provider;

public final class TracingComponentRegistrar extends Object implements ComponentWrapper {
    // Named components get their provider wrapped in a TracedProvider; unnamed ones pass through unchanged.
    @Override
    public final List<Component<?>> wrapComponents(ComponentRegistrar registrar) {
        List<Component<?>> componentWrappers = new ArrayList<Component<?>>();
        Iterator iterator = registrar.getComponents().iterator();

        while(iterator.hasNext()) {
            Component<?> component = (Component) iterator.next();
            String tag = component.name;
            if (tag != null) {
                Component tc = component;
                // The TracedProvider keeps the original component, so it calls the original
                // provider rather than the new copy and does not recurse into itself.
                Provider tp = new TracedProvider(tag, tc);
                component = new Component(tag, tc.type, tc.dependencies, tc.factory, tc.instantiation, tp, tc.metadata);
            }

            // Named and unnamed components share one list, so the count and order match the
            // registrar's list.
            componentWrappers.add(component);
        }

        return componentWrappers;
    }


}

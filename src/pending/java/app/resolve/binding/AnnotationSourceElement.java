/*
 * Ties a source element to a reflected Annotation. release does nothing, so calling it any number
 * of times has no effect.
 */
package app.resolve.binding;

import java.lang.annotation.Annotation;

import descriptors.SourceElement;

public final class AnnotationSourceElement implements SourceElement {
    public final Annotation annotation;

    public AnnotationSourceElement(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public final void release() {
        // no-op
    }
}

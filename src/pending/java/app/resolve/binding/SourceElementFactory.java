/*
 * Wraps Java elements in JavaSourceElement objects through one shared factory instance. Each call
 * makes a new wrapper, whose getJavaElement returns the element it was given and whose release
 * does nothing.
 */
package app.resolve.binding;

import javamodel.JavaElement;
import reflect.RuntimeElement;
import sources.JavaSource;
import sources.JavaSourceFactory;

public final class SourceElementFactory implements JavaSourceFactory {
    public static final SourceElementFactory INSTANCE = new SourceElementFactory();

    @Override
    public final JavaSourceElement createSourceElement(JavaElement javaElement) {
        // The cast means the element must be a RuntimeElement. Any other JavaElement fails here
        // with ClassCastException.
        return new JavaSourceElement((RuntimeElement) javaElement);
    }

    public static final class JavaSourceElement implements JavaSource {
        public final RuntimeElement javaElement;

        public JavaSourceElement(RuntimeElement javaElement) {
            this.javaElement = javaElement;
        }

        @Override
        public final void release() {
            // no-op
        }

        @Override
        public final RuntimeElement getJavaElement() {
            return javaElement;
        }

        @Override
        public final String toString() {
            return JavaSourceElement.class.getName() + ": " + javaElement;
        }
    }
}

/*
 * Resolves class requests against one ClassLoader. It builds the binary name from the ClassId the
 * same way BinaryClassFinder does and wraps a found Class in a RuntimeClass, or returns null when
 * none is found. Packages are never looked up, and checkPackage does nothing.
 */
package app.resolve.binding;

import com.google.android.gms.internal.measurement.x0_2;

import lookup.JavaClassFinder;
import names.ClassId;
import names.FqName;
import reflect.RuntimeClass;
import reflect.RuntimePackage;
import text.Strings;

/**
 * A {@link JavaClassFinder} backed by a plain {@link ClassLoader}.
 */
public final class ClassLoaderFinder implements JavaClassFinder {
    public final ClassLoader classLoader;

    public ClassLoaderFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final RuntimePackage findPackage(FqName fqName) {
        // A new RuntimePackage is made on each call, so two calls for the same name give two
        // separate objects.
        return new RuntimePackage(fqName);
    }

    @Override
    public final void checkPackage(FqName packageFqName) {
    }

    @Override
    public final RuntimeClass findClass(JavaClassFinder.Request request) {
        ClassId classId = request.classId;
        FqName packageFqName = classId.getPackageFqName();
        String binaryName = Strings.wrap(classId.getRelativeClassName().asString(), '.', '$');
        String fullName = !packageFqName.isRoot() ? packageFqName.asString() + "." + binaryName : binaryName;
        Class<?> javaClass = x0_2.H(this.classLoader, fullName);
        return javaClass != null ? new RuntimeClass(javaClass) : null;
    }
}

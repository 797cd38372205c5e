/*
 * Finds class data by building a binary class name from a ClassId, asking the class loader for
 * that name, and wrapping the LoadedKotlinClass header made from the class in a Found result.
 * Metadata for built-in packages comes instead as a resource stream. Each lookup returns null when
 * no class is found for the name or no header can be made from the class.
 */
package app.resolve.binding;

import builtins.BuiltInsPaths;
import builtins.ResourceLoader;

import com.google.android.gms.internal.measurement.x0_2;

import core.KnownPackages;

import deserialization.ClassDataFinder;

import java.io.InputStream;

import javamodel.JavaClass;
import metadata.JvmMetadataVersion;
import names.ClassId;
import names.FqName;
import text.Strings;

public final class BinaryClassFinder implements ClassDataFinder {
    public final ClassLoader classLoader;
    public final ResourceLoader resourceLoader;

    public BinaryClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
        resourceLoader = new ResourceLoader();
    }

    /**
     * Opens the resource for a package inside the built-ins package, or returns null.
     */
    @Override
    public final InputStream findMetadataStream(FqName packageFqName) {
        // Only packages under the built-ins package have a metadata resource here. Any other
        // package gets null and no resource is read.
        if (!packageFqName.startsWith(KnownPackages.BUILT_INS_PACKAGE)) {
            return null;
        }
        String path = BuiltInsPaths.resourcePath(packageFqName);
        return ResourceLoader.load(path);
    }

    @Override
    public final ClassDataFinder.Result.Found findClassData(ClassId classId, JvmMetadataVersion jvmMetadataVersion) {
        String binaryName = Strings.wrap(classId.getRelativeClassName().asString(), '.', '$');
        // A class in the root package is looked up by its bare binary name. Otherwise the package
        // and the name are joined with a dot, so package a.b and name C give a.b.C.
        String fullName = !classId.getPackageFqName().isRoot() ? classId.getPackageFqName() + "." + binaryName : binaryName;
        Class<?> javaClass = x0_2.H(classLoader, fullName);
        if (javaClass != null) {
            LoadedKotlinClass header = LoadedKotlinClass.Factory.create(javaClass);
            if (header != null) {
                return new ClassDataFinder.Result.Found(header);
            }
        }
        // This is reached both when no class is found and when a class gives no header, so a
        // caller cannot tell the two cases apart.
        return null;
    }

    @Override
    public final ClassDataFinder.Result.Found findClassByJavaClass(JavaClass javaClass, JvmMetadataVersion jvmMetadataVersion) {
        FqName fqName = javaClass.getFqName();
        ClassDataFinder.Result.Found result = null;
        if (fqName != null) {
            // Unlike findClassData, this uses the fully qualified name as it is, with no '$'
            // joining of nested names. A JavaClass without an FqName gives null.
            String name = fqName.asString();
            Class<?> clazz = x0_2.H(classLoader, name);
            if (clazz != null) {
                LoadedKotlinClass header = LoadedKotlinClass.Factory.create(clazz);
                if (header != null) {
                    result = new ClassDataFinder.Result.Found(header);
                }
            }
        }
        return result;
    }
}

package libversion;

import android.content.Context;

import components.ComponentDefinition;
import components.Requirement;

import factories.ConstantFactory;

/**
 * Creates components that make library names and versions available to other components.
 */
public final class LibraryVersionComponent {
    /**
     * Creates LibraryVersionComponent with hardcoded version.
     *
     * @param libraryName    name of the library to register
     * @param libraryVersion version of the library to register
     */
    public static ComponentDefinition<?> createStatic(String libraryName, String libraryVersion) {
        // Built eagerly, so a null name or version fails here, not when the component is resolved.
        LibraryVersion version = new LibraryVersion(libraryName, libraryVersion);
        ComponentDefinition.Builder builder = ComponentDefinition.forType(LibraryVersionInfo.class);
        builder.kind = 1;
        builder.factory = new ConstantFactory(version);
        return builder.build();
    }

    /**
     * Creates <code>LibraryVersionComponent</code> with a versioning strategy based on the application's context.
     *
     * @param libraryName     name of the library to register
     * @param versionProvider a <code>VersionProvider</code> that returns the `Context`-based version
     */
    public static ComponentDefinition<?> createWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        // Nothing is checked here; the name and the version are only validated when the factory
        // creates the instance.
        ComponentDefinition.Builder builder = ComponentDefinition.forType(LibraryVersionInfo.class);
        builder.kind = 1;
        // Required because LibraryVersionFactory.create fetches Context from the container.
        builder.addDependency(Requirement.of(Context.class));
        builder.factory = new LibraryVersionFactory(libraryName, versionProvider);
        return builder.build();
    }

    /**
     * T is not used by getVersion, which always takes a Context.
     */
    public interface VersionProvider<T> {
        /**
         * Calculates the version string to register for the library.
         *
         * @param context the application context
         * @return the version to register
         */
        String getVersion(Context context);
    }
}

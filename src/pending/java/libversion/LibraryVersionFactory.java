/*
 * Builds a LibraryVersion on request. It fetches the Context from the container passed to create
 * and asks the VersionProvider for the version string.
 */
package libversion;

import android.content.Context;

import components.ExecutorConfig;
import components.InstanceFactory;

public final class LibraryVersionFactory implements InstanceFactory {
    public final String libraryName;
    public final LibraryVersionComponent.VersionProvider versionProvider;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionProvider provider) {
        this.libraryName = libraryName;
        this.versionProvider = provider;
    }

    @Override
    public final Object create(ExecutorConfig container) {
        Context context = container.get(Context.class);
        String libVersion = versionProvider.getVersion(context);
        // A null version from the provider makes this constructor throw NullPointerException.
        return new LibraryVersion(libraryName, libVersion);
    }
}

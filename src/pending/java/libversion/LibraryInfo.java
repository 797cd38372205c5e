/*
 * Produces a version string of space-separated "name/version" pairs. The pairs are fixed at
 * construction and extended on each read with whatever the VersionRegistry currently holds.
 */
package libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryInfo implements VersionInfoProvider {
    public final VersionRegistry component;
    public final String versionString;

    public LibraryInfo(Set<LibraryVersionInfo> versions, VersionRegistry registry) {
        versionString = joinVersions(versions);
        component = registry;
    }

    /**
     * Order follows the set's iteration. For example, {a/1, b/2} gives "a/1 b/2", and an empty set
     * gives "".
     */
    public static String joinVersions(Set<LibraryVersionInfo> versions) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LibraryVersionInfo> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersionInfo info = iterator.next();
            stringBuilder.append(info.getLibraryName());
            stringBuilder.append('/');
            stringBuilder.append(info.getVersion());
            // A space goes only between entries, so there is never a trailing space.
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String getVersionString() {
        VersionRegistry registry = component;
        // Registered versions are read under the registry set's lock
        Set<LibraryVersionInfo> regVersions;
        synchronized (registry.versions) {
            // unmodifiableSet returns a read-only view backed by the registry's set, not a copy.
            regVersions = Collections.unmodifiableSet(registry.versions);
        }
        // With nothing registered, only the base string is returned, with no extra space.
        if (regVersions.isEmpty()) {
            return versionString;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(versionString);
        // This separates the base pairs from the registered ones. For example, base "a/1" plus
        // {c/3} gives "a/1 c/3".
        stringBuilder.append(' ');
        Set<LibraryVersionInfo> currentVersions;
        synchronized (registry.versions) {
            currentVersions = Collections.unmodifiableSet(registry.versions);
        }
        stringBuilder.append(joinVersions(currentVersions));
        return stringBuilder.toString();
    }
}

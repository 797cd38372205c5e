/*
 * An immutable value holding a library name and version. Both are required non-null. Equality
 * holds with any LibraryVersionInfo whose name and version match.
 */
package libversion;

import com.google.android.gms.internal.mlkit_vision_mediapipe.c1_2;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Either argument being null throws NullPointerException, so the getters, equals and
        // hashCode never see null fields.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LibraryVersionInfo implementation can be equal to this one, not only LibraryVersion.
        if (!(o instanceof LibraryVersionInfo)) {
            return false;
        }
        LibraryVersionInfo other = (LibraryVersionInfo) o;
        return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so objects equal by name and version get the same hash,
        // matching equals.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public String toString() {
        return c1_2.f(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}

package kit.common.core;

/**
 * Stand-in for the loader of the native face-swap library libgalberio, which is not in the source: there is
 * nothing to load, the library's functions are the Java stand-in com.brirato.galberio.LibGalberio.
 */
public final class NativeLoader {

    private NativeLoader() {}

    public static void loadLibraries() {
    }
}

/*
 * Copies one file's bytes into another in 8192-byte chunks and makes sure a directory exists,
 * reporting failures as MyStorageException. An IOException during the copy is wrapped with the tag
 * "FileCopy" and rethrown through sneakyThrow, so copyFile declares no exception. createDirectory
 * returns quietly when the path already exists.
 */
package app.imageutil;

import com.google.android.gms.internal.measurement.x0_2;
import com.brirato.evvania.utils.MyStorageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import util.KotlinIntrinsics;

public final class FileUtils {

    public static void copyFile(File src, File dst) {
        KotlinIntrinsics.checkParameterNotNull("src", src);
        // Becomes true only once the whole output part has finished, so a later IOException on the
        // input side is swallowed instead of reported.
        boolean copied = false;
        try {
            FileInputStream input = new FileInputStream(src);
            try {
                FileOutputStream output = new FileOutputStream(dst);
                try {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = input.read(buffer);
                        // A negative count means end of stream; every non-negative count is
                        // written out.
                        if (read < 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (Throwable t) {
                    x0_2.k(output, t);
                    // Rethrowing leaves copied false, so an IOException becomes a
                    // MyStorageException in the outer handler, while other throwables pass through
                    // unchanged.
                    throw t;
                }
                x0_2.k(output, null);
                copied = true;
            } catch (Throwable t) {
                x0_2.k(input, t);
                throw t;
            }
            x0_2.k(input, null);
        } catch (IOException e) {
            // A failure while closing the source after a complete copy is ignored.
            if (!copied) {
                // sneakyThrow never returns; its RuntimeException return type only lets this line
                // use throw.
                throw sneakyThrow(new MyStorageException("FileCopy", e));
            }
        }
    }

    public static void createDirectory(File mediaStorageDir) throws MyStorageException {
        try {
            if (mediaStorageDir.exists()) {
                return;
            }
            if (!mediaStorageDir.mkdirs()) {
                // mkdirs returned false.
                throw new MyStorageException("mkdir failed: " + mediaStorageDir.getAbsolutePath());
            }
            if (mediaStorageDir.exists()) {
                return;
            }
            // mkdirs reported success, but the path still does not exist.
            throw new MyStorageException("createDir Failed: " + mediaStorageDir.getAbsolutePath());
        } catch (SecurityException e) {
            throw new MyStorageException("createDir Denied: " + mediaStorageDir.getAbsolutePath(), e);
        }
    }

    // Throws a checked exception from a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged and never
        // cast-checked.
        throw (T) thrown;
    }
}

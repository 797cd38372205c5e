/*
 * Holds the Face objects from one detection and writes them to a file as a stream of ints:
 * formatVersion, the constant 4, the face count, each face's own data from Face.write, and
 * buildYear as a trailer. getFace reads by index with a range check.
 */
package lorvirex;

import com.google.android.gms.internal.measurement.x0_2;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class FaceResultSet {
    public final ArrayList<Face> faces = new ArrayList<>();
    public final int formatVersion= 1982;
    public final int buildYear= 2022;

    public final Face getFace(int index) {
        if (index < 0 || index >= this.faces.size()) {
            // For example, index 2 with two faces fails with "2 not in range".
            throw new IllegalStateException((index+" not in range").toString());
        }
        return (Face) this.faces.get(index);
    }

    public final int size() {
        return this.faces.size();
    }

    public final void save(String str) {
        try {
            gi.j_2.f("filePath", str);
            // FileOutputStream creates the file or overwrites an existing one at that path.
            DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(str));
            try {
                dataOutputStream.writeInt(this.formatVersion);
                dataOutputStream.writeInt(4);
                ArrayList<Face> arrayList=this.faces;
                dataOutputStream.writeInt(arrayList.size());
                for(Face face: arrayList) {
                    face.write(dataOutputStream);
                }
                dataOutputStream.writeInt(this.buildYear);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable exception) {
                    x0_2.k(dataOutputStream, th);
                    throw exception;
                }
            }
            x0_2.k(dataOutputStream, null);
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException leave through sneakyThrow, so save declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

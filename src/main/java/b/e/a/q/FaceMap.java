package b.e.a.q;

import java.util.ArrayList;
import java.util.List;

/** Which source face goes onto which face; one entry for each destination face. */
public class FaceMap {

    public static class Entry {
        public final int srcImage;
        public final int srcFace;
        public final int dstImage;
        public final int dstFace;
        public final boolean flipped;

        public Entry(int srcImage, int srcFace, int dstImage, int dstFace, boolean flipped) {
            this.srcImage = srcImage;
            this.srcFace = srcFace;
            this.dstImage = dstImage;
            this.dstFace = dstFace;
            this.flipped = flipped;
        }
    }

    public final List<Entry> entries = new ArrayList<>();

    /** Maps a source face onto a destination face, in place of what that face had. */
    public void add(int srcImage, int srcFace, int dstImage, int dstFace, boolean flipped) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).dstImage == dstImage && entries.get(i).dstFace == dstFace) entries.remove(i);
        }
        entries.add(new Entry(srcImage, srcFace, dstImage, dstFace, flipped));
    }

    public int size() {
        return entries.size();
    }

    /** Five values an entry (source image, source face, destination image, destination face, flipped 0/1); null when empty. */
    public int[] toArray() {
        if (entries.isEmpty()) return null;
        int[] values = new int[entries.size() * 5];
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            values[i * 5] = e.srcImage;
            values[i * 5 + 1] = e.srcFace;
            values[i * 5 + 2] = e.dstImage;
            values[i * 5 + 3] = e.dstFace;
            values[i * 5 + 4] = e.flipped ? 1 : 0;
        }
        return values;
    }

    public void fromArray(int[] values) {
        entries.clear();
        for (int i = 0; i + 4 < values.length; i += 5) {
            add(values[i], values[i + 1], values[i + 2], values[i + 3], values[i + 4] != 0);
        }
    }
}

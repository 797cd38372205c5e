/*
 * Checks how ImageWithFaces.loadPoints reads a points file, whose first two lines hold a face
 * count and a point count, followed by one coordinate per line. Each case either returns 0 and
 * fills the faces, or returns a negative code.
 */
package com.brirato.galberio;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageWithFacesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text to the object's own points path and reloads it, so each call replaces the
     * previous file.
     */
    int load(String text, ImageWithFaces faces) throws Exception {
        File pts = new File(faces.pointsFilePath);
        Files.write(pts.toPath(), text.getBytes());
        return faces.loadPoints();
    }

    @Test
    public void pointsFileHeaderAndFacesAreChecked() throws Exception {
        ImageWithFaces faces = new ImageWithFaces(new File(folder.getRoot(), "f.pts").getPath());
        // A bad header returns -3007 and leaves faceCount at 0. A point count of 5 returns -7000,
        // two faces given only nine values return -1, and a value that is not a number returns -2.
        assertEquals(-3007, load("7\n4\n", faces));
        assertEquals(0, faces.faceCount);
        assertEquals(-7000, load("1\n5\n", faces));
        assertEquals(-1, load("2\n4\n.1\n.2\n.3\n.4\n.5\n.6\n.7\n.8\n.1\n", faces));
        assertEquals(-2, load("1\n4\nx\n", faces));
        // Two faces of four points need sixteen values. The second face's mouth x is value 13 (.5)
        // and its chin y is value 16 (.2).
        assertEquals(0, load("2\n4\n.1\n.2\n.3\n.4\n.5\n.6\n.7\n.8\n.9\n.8\n.7\n.6\n.5\n.4\n.3\n.2\n", faces));
        assertEquals(2, faces.faceCount);
        assertEquals(0.5f, faces.getFacePoints(1).mouth.x, 1e-6);
        assertEquals(0.2f, faces.getFacePoints(1).chin.y, 1e-6);
    }
}

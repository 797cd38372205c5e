package com.brirato.galberio;

import android.graphics.Bitmap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Test pictures: a JPEG of one plain face (an oval) on a background, and its points file. */
public final class Pictures {

    public static final float[] FACE = {0.4f, 0.4f, 0.6f, 0.4f, 0.5f, 0.6f, 0.5f, 0.7f};

    private Pictures() {}

    /** One shared storage for the whole run, as FileProvider keeps the first roots it reads. */
    static File shared;

    /** Puts the public folders (Pictures, Movies) inside an empty shared storage, as on a device; returns the app's files folder. */
    public static File storage() throws Exception {
        if (shared == null) shared = Files.createTempDirectory("sdcard").toFile();
        try (Stream<Path> files = Files.walk(shared.toPath())) {
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(shared.toPath())).forEach(p -> p.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(shared.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(shared.toPath());
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** A 300 x 400 picture whose face oval is centred at (150, 200); its points file is the same path with .pts. */
    public static File face(File dir, String name, int background, int face) throws Exception {
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(background));
        g.fillRect(0, 0, 300, 400);
        g.setColor(new Color(face));
        g.fillOval(70, 90, 160, 220);
        g.dispose();
        File jpeg = new File(dir, name + ".jpg");
        ImageIO.write(image, "jpg", jpeg);
        try (FileWriter out = new FileWriter(new File(dir, name + ".pts"))) {
            out.write("1\n4\n");
            for (float v : FACE) out.write(v + "\n");
        }
        return jpeg;
    }

    public static String pts(File jpeg) {
        return jpeg.getPath().replace(".jpg", ".pts");
    }

    /** Whether the pixel is within 60 of the colour in each channel. */
    public static boolean near(Bitmap bitmap, int x, int y, int rgb) {
        int p = bitmap.getPixel(x, y);
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((p >> shift) & 255) - ((rgb >> shift) & 255)) > 60) return false;
        }
        return true;
    }
}

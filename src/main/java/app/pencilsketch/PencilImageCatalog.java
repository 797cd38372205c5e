package app.pencilsketch;

import android.graphics.PointF;

import com.brirato.galberio.R;

import app.asset.ImageCatalog;
import app.imageutil.Quad;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photographed papers that Pencil Sketch Pro draws on, bundled as app assets, each with the region of the
 * sheet (in fractions of the picture, corners in strip order: bottom left, bottom right, top left, top right).
 */
public final class PencilImageCatalog extends ImageCatalog {
    public static final String BASE_PATH = "file:///android_asset/pencilsketchpro/";
    public static final String DEFAULT_PAPER = BASE_PATH + "paper_cream.png";

    /** Each paper file with its sheet. */
    public static final Map<String, Quad> PAPER_ROIS = new LinkedHashMap<>();

    static {
        PAPER_ROIS.put("paper_cream.png", sheet(0.15f, 0.15f, 0.85f, 0.85f));
        PAPER_ROIS.put("paper_white.png", sheet(0.15f, 0.15f, 0.85f, 0.85f));
    }

    private static Quad sheet(float left, float top, float right, float bottom) {
        return new Quad(new PointF(left, bottom), new PointF(right, bottom), new PointF(left, top), new PointF(right, top));
    }

    /** The sheet of the paper at this path. */
    public static Quad roiOf(String path) {
        Quad quad = PAPER_ROIS.get(path.substring(path.lastIndexOf('/') + 1));
        if (quad == null) {
            throw new IllegalArgumentException("Unknown paper " + path);
        }
        return quad;
    }

    @Override
    public List<ImageGroup> getGroups() {
        return Collections.singletonList(new ImageGroup(R.string.pencilsketchpro_papers, Arrays.asList(PAPER_ROIS.keySet().toArray(new String[0])), true));
    }

    @Override
    public String getBasePath() {
        return BASE_PATH;
    }

    /** Every paper is bundled, so none is fetched. */
    @Override
    public String getExtension() {
        return "";
    }
}

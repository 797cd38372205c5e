/*
 * Supplies the texture picker's catalog: six groups of bundled texture images, built once in the
 * constructor, plus the base URL and directory string the catalog code uses to resolve them. Each
 * entry is a path relative to the base URL, so joining baseUrl with the first recommended entry
 * gives exactly the default texture stored by DuoToneTextureParams. The lists are fixed at
 * construction and the getters return them as they are.
 */
package app.duotone2;

import androidx.annotation.NonNull;

import com.brirato.galberio.R;

import java.util.List;

import app.asset.ImageCatalog;

import app.resolve.binding.Utils;

public final class DuoToneTextureCategories extends ImageCatalog {
    /**
     * Asset URL prefix that the relative entries are appended to; getBasePath returns it.
     */
    public final String baseUrl;
    /**
     * Returned by getExtension, so callers of that method get this directory string.
     */
    public final String assetDir;
    /**
     * Each list below holds ten entries, and each entry's first path segment matches the subfolder
     * named by the list it sits in.
     */
    public final List<String> recommendedTextures;
    public final List<String> page1Textures;
    public final List<String> page2Textures;
    public final List<String> page3Textures;
    public final List<String> page4Textures;
    public final List<String> page5Textures;
    public final List<ImageGroup> categories;

    /**
     * Builds every list eagerly. Adding a texture means adding its relative path to one of the
     * lists; adding a category needs both a new list and a new ImageGroup entry below.
     */
    public DuoToneTextureCategories() {
        baseUrl = "file:///android_asset/textures/";
        assetDir = "sa/textures_v1/";
        recommendedTextures = Utils.listOf(
                "recommended/grunge-2667529_1920.jpg",
                "recommended/background-1994460_1920.jpg",
                "recommended/floor-1866663_1920.jpg",
                "recommended/background-1992732_1920.jpg",
                "recommended/wall-21534_1920.jpg",
                "recommended/lines-593191_1920.jpg",
                "recommended/template-3119825_1920.jpg",
                "recommended/flower-67839_1920.jpg",
                "recommended/abstract-1867838_1920.jpg",
                "recommended/circuit-board-2440249_1920.jpg"
        );
        page1Textures = Utils.listOf(
                "page1/hd-wallpaper-1395982_1920.jpg",
                "page1/floor-1256804_1920.jpg",
                "page1/globe-3383088_1920.jpg",
                "page1/background-1559474_1920.jpg",
                "page1/lumber-84678_1920.jpg",
                "page1/leaf-21851_1920.jpg",
                "page1/background-1789175.jpg",
                "page1/bokeh-3249883_1920.jpg",
                "page1/bokeh-1123696_1920.jpg",
                "page1/ellipse-784354_1280.jpg"
        );
        page2Textures = Utils.listOf(
                "page2/abstract-background-1061100_1920.jpg",
                "page2/arrangement-2772438_1920.jpg",
                "page2/fingerprint-456483_1920.jpg",
                "page2/hatching-2460786_1920.jpg",
                "page2/hd-wallpaper-2249403_1920.jpg",
                "page2/leaves-3420078_1920.jpg",
                "page2/mandala-4242556_1920.jpg",
                "page2/memphis-1788465.jpg",
                "page2/pattern-1004855_1920.jpg",
                "page2/red-3124617.jpg"
        );
        page3Textures = Utils.listOf(
                "page3/animal-102483_1920.jpg",
                "page3/background-1503863.jpg",
                "page3/background-1762614_1920.jpg",
                "page3/background-1771062_1920.jpg",
                "page3/brick-wall-g41c3fc747_1920.jpg",
                "page3/dice-3322835_1920.jpg",
                "page3/flower-1771773_1920.jpg",
                "page3/graffiti-528180_1280.jpg",
                "page3/monstera-6817675_1920.jpg",
                "page3/mountains-1761292_1920.jpg"
        );
        page4Textures = Utils.listOf(
                "page4/circuit-board-564815_1920.jpg",
                "page4/coding-1841550_1920.jpg",
                "page4/europe-3483539_1920.jpg",
                "page4/fractal-2065885_1920.jpg",
                "page4/hazard-1182704_1920.jpg",
                "page4/hd-wallpaper-19731_1920.jpg",
                "page4/hd-wallpaper-69523_1280.jpg",
                "page4/heart-1288420_1920.jpg",
                "page4/purple-1438670_1920.jpg",
                "page4/scales-1972344_1920.jpg"
        );
        page5Textures = Utils.listOf(
                "page5/abstract-2068612_1920.jpg",
                "page5/art-4412523_1920.jpg",
                "page5/facade-1453303_1920.jpg",
                "page5/stones-608373_1920.jpg",
                "page5/texture-1048860_1920.jpg",
                "page5/texture-1874557_1920.jpg",
                "page5/texture-2119294_1920.jpg",
                "page5/texture-2484499_1920.jpg",
                "page5/water-366586_1920.jpg",
                "page5/waves-677899_1920.jpg"
        );
        // Groups appear in this order, each labelled by a string resource. Only the recommended
        // group passes true as the third argument; the five page groups pass false.
        categories = Utils.listOf(
                new ImageGroup(R.string.texture_category_recommended, recommendedTextures, true),
                new ImageGroup(R.string.texture_category_page1, page1Textures, false),
                new ImageGroup(R.string.texture_category_page2, page2Textures, false),
                new ImageGroup(R.string.texture_category_page3, page3Textures, false),
                new ImageGroup(R.string.texture_category_page4, page4Textures, false),
                new ImageGroup(R.string.texture_category_page5, page5Textures, false)
        );
    }

    /**
     * Returns the same list instance on every call, so callers see the group order fixed in the
     * constructor.
     */
    @NonNull
    @Override
    public final List<ImageGroup> getGroups() {
        return categories;
    }

    @NonNull
    @Override
    public final String getBasePath() {
        return baseUrl;
    }

    @NonNull
    @Override
    public final String getExtension() {
        return assetDir;
    }
}

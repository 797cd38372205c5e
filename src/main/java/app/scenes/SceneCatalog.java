/*
 * Supplies the built-in scene images as eleven named groups of relative asset paths, read through
 * the three ImageCatalog overrides at the end. The constructor builds one list per category and
 * keeps each in its own field. It then passes the same list objects into the ImageGroup entries of
 * categories, so each group and its field share one list. Every path begins with the folder of its
 * own category and ends in .jpg. The recommended group repeats several file names found in other
 * folders, under its own prefix.
 */
package app.scenes;

import app.asset.ImageCatalog;
import app.resolve.binding.Utils;

import com.brirato.galberio.R;

import java.util.List;

public final class SceneCatalog extends ImageCatalog {
    /**
     * Base string returned by getBasePath. The paths in the lists are relative and never include
     * it.
     */
    public final String assetBase;
    /**
     * Returned by getExtension. It is a path segment ending in a slash, not a file suffix.
     */
    public final String sceneSubdir;
    public final List<String> recommendedScenes;
    public final List<String> mountainScenes;
    public final List<String> flowerScenes;
    public final List<String> lightningScenes;
    public final List<String> colourScenes;
    public final List<String> waterScenes;
    public final List<String> textureScenes;
    public final List<String> cityScenes;
    public final List<String> beachScenes;
    public final List<String> flagScenes;
    public final List<String> miscScenes;
    public final List<ImageCatalog.ImageGroup> categories;

    public SceneCatalog() {
        this.assetBase = "file:///android_asset/scenes/";
        this.sceneSubdir = "sa/v1A56T/";
        // Twelve entries. Ten reuse a file name that also appears under another folder, such as
        // rocks-1757593 under mountains/; audience-1853662 and hot-air-balloon-2411851 appear only
        // here.
        List<String> recommended = Utils.listOfElements("recommended/lightning-2568383_1920.jpg", "recommended/audience-1853662_1920.jpg", "recommended/rocks-1757593_1920.jpg", "recommended/wall-21534_1920.jpg", "recommended/man-2608550_1920.jpg", "recommended/hot-air-balloon-2411851.jpg", "recommended/beach-1867137_1920.jpg", "recommended/mountain-biking-95032_1920.jpg", "recommended/thunderstorm-3417042_1920.jpg", "recommended/sunflower-2511961_1920.jpg", "recommended/background-3045402_1920.jpg", "recommended/abstract-1867656_1920.jpg");
        this.recommendedScenes = recommended;
        // Twenty-four entries, tied with colour for the largest list. mountain-biking-95032 and
        // rocks-1757593 also appear in recommended.
        List<String> mountains = Utils.listOfElements("mountains/mountain-biking-95032_1920.jpg", "mountains/mountains-757731_1280.jpg", "mountains/rocks-1757593_1920.jpg", "mountains/climb-2125148_1920.jpg", "mountains/autumn-5092804_1920.jpg", "mountains/forest-3622519_1920.jpg", "mountains/mountains-6540497_1920.jpg", "mountains/mountains-833326_1920.jpg", "mountains/people-2591874_1920.jpg", "mountains/alpine-mountains-6887634_1920.jpg", "mountains/hill-5393685_1920.jpg", "mountains/landscape-6724639_1920.jpg", "mountains/mountain-landscape-2031539_1920.jpg", "mountains/mountains-440520_1920.jpg", "mountains/mountains-1412683.jpg", "mountains/mountains-1867589_1920.jpg", "mountains/mountains-4671122_1920.jpg", "mountains/mountains-5942460_1920.jpg", "mountains/mount-fuji-2297961_1920.jpg", "mountains/nature-4616282_1920.jpg", "mountains/rough-horn-2146181_1920.jpg", "mountains/schilthorn-3033448_1920.jpg", "mountains/sunset-1807524_1920.jpg", "mountains/winter-4742436_1920.jpg");
        this.mountainScenes = mountains;
        // Fourteen entries. The first, sunflower-2511961, shares its file name with a recommended
        // entry.
        List<String> flowers = Utils.listOfElements("flowers/sunflower-2511961_1920.jpg", "flowers/flowers-1835619_1920.jpg", "flowers/bloom-1866760_1920.jpg", "flowers/daisies-712892_1920.jpg", "flowers/fantasy-3054797_1920.jpg", "flowers/flower-94187_1920.jpg", "flowers/flower-field-250016_1920.jpg", "flowers/nature-3316772_1920.jpg", "flowers/pink-324175_1920.jpg", "flowers/poppies-3441348_1920.jpg", "flowers/sunflower-1643794_1920.jpg", "flowers/sunflower-2179011_1920.jpg", "flowers/sunflowers-3292932_1920.jpg", "flowers/water-lily-2334209_1920.jpg");
        this.flowerScenes = flowers;
        // Seventeen entries. thunderstorm-3417042 and lightning-2568383 also appear in
        // recommended.
        List<String> lightning = Utils.listOfElements("lightning/electricity-3157423_1920.jpg", "lightning/thunderstorm-3417042_1920.jpg", "lightning/lightning-2568383_1920.jpg", "lightning/finland-2686959.jpg", "lightning/lake-5708718_1920.jpg", "lightning/laser-5719696_1920.jpg", "lightning/lightning-399853_1920.jpg", "lightning/lightning-681191_1920.jpg", "lightning/lightning-3020873_1920.jpg", "lightning/lightning-3087117_1920.jpg", "lightning/lightning-4534352_1920.jpg", "lightning/lightning-5636948_1920.jpg", "lightning/lightning-6507519_1920.jpg", "lightning/star-3821945_1920.jpg", "lightning/thunderstorm-6088991_1920.jpg", "lightning/thunderstorm-6313093_1920.jpg", "lightning/france-2658990.jpg");
        this.lightningScenes = lightning;
        // Twenty-four entries. The first two, abstract-1867656 and background-3045402, share their
        // file names with recommended.
        List<String> colour = Utils.listOfElements("colour/abstract-1867656_1920.jpg", "colour/background-3045402_1920.jpg", "colour/abstract-1510187_1920.jpg", "colour/background-221391_1920.jpg", "colour/graffiti-569265_1920.jpg", "colour/abstract-1301930_1280.jpg", "colour/triangles-1430105_1280.jpg", "colour/abstract-6297317_1920.jpg", "colour/background-875120_1920.jpg", "colour/balloon-3163860_1920.jpg", "colour/bokeh-2308084_1920.jpg", "colour/candy-50838_1920.jpg", "colour/colorful-2174045_1280.jpg", "colour/fantasy-571938_1920.jpg", "colour/flag-2529044_1920.jpg", "colour/neon-2693788_1920.jpg", "colour/origami-6275164_1920.jpg", "colour/pencils-452238_1920.jpg", "colour/rainbow-1418706_1280.jpg", "colour/rainbow-6303322_1920.jpg", "colour/retro-2031321_1280.jpg", "colour/spectrum-2634121_1920.jpg", "colour/textile-548716_1920.jpg", "colour/umbrella-6555458_1920.jpg");
        this.colourScenes = colour;
        // Twenty entries, none of which repeats a recommended file name.
        List<String> water = Utils.listOfElements("water/wood-6557848_1920.jpg", "water/liquid-4981844_1920.jpg", "water/surface-455120_1920.jpg", "water/surface-455124_1920.jpg", "water/water-drops-6373296_1920.jpg", "water/waves-545129_1920.jpg", "water/window-1283073_1920.jpg", "water/background-3127102_1920.jpg", "water/dewdrops-2432391_1920.jpg", "water/drop-1759703_1920.jpg", "water/leaf-1551215_1920.jpg", "water/macro-70909_1280.jpg", "water/rain-3915684_1920.jpg", "water/rain-4806609_1920.jpg", "water/rain-4864277_1920.jpg", "water/rain-6878830_1920.jpg", "water/raindrop-6544618_1920.jpg", "water/wash-6046053_1920.jpg", "water/water-1761027_1920.jpg", "water/water-2636443_1920.jpg");
        this.waterScenes = water;
        // Eleven entries. wall-21534 is also listed in recommended.
        List<String> textures = Utils.listOfElements("textures/wall-21534_1920.jpg", "textures/vintage-1557993_1920.jpg", "textures/lumber-84678_1920.jpg", "textures/pavement-3147099_1920.jpg", "textures/brick-wall-g41c3fc747_1920.jpg", "textures/backgrounds-2128781_1920.jpg", "textures/papaya-leaf-3754569_1920.jpg", "textures/floor-1256804_1920.jpg", "textures/annual-rings-3212803_1920.jpg", "textures/butterbur-3469942_1920.jpg", "textures/leaves-3420078_1920.jpg");
        this.textureScenes = textures;
        // Nine entries, none shared with recommended.
        List<String> city = Utils.listOfElements("city/korea-2836948_1920.jpg", "city/usa-1777986_1920.jpg", "city/nyc-4854718_1920.jpg", "city/pedestrians-1853552_1920.jpg", "city/tokyo-4807294_1920.jpg", "city/business-5475283_1920.jpg", "city/cafe-3537801_1920.jpg", "city/city-6885193_1920.jpg", "city/japan-2014616_1920.jpg");
        this.cityScenes = city;
        // Nine entries. man-2608550 and beach-1867137 also appear in recommended.
        List<String> beach = Utils.listOfElements("beach/blue-4145659_1920.jpg", "beach/polynesia-3021072_1920.jpg", "beach/man-2608550_1920.jpg", "beach/kite-surfing-3857694_1920.jpg", "beach/beach-1867137_1920.jpg", "beach/seashells-1337565_1920.jpg", "beach/sunset-2983614_1920.jpg", "beach/bay-1867798_1920.jpg", "beach/shells-792912_1920.jpg");
        this.beachScenes = beach;
        // Seven entries, the smallest list.
        List<String> flags = Utils.listOfElements("flags/flag-1192625_1920.jpg", "flags/flag-2141861_1920.jpg", "flags/brazil-1542335_1920.jpg", "flags/flag-1184117_1920.jpg", "flags/american-flag-1020853_1280.jpg", "flags/banner-75047_1920.jpg", "flags/banner-1090955_1920.jpg");
        this.flagScenes = flags;
        // Fourteen entries, used as the last group in categories.
        List<String> misc = Utils.listOfElements("misc/woman-5628426_1920.jpg", "misc/texture-1751332_1920.jpg", "misc/bees-326337_1920.jpg", "misc/avenue-815297_1920.jpg", "misc/bulb-5665770_1920.jpg", "misc/elephant-2870777_1920.jpg", "misc/horses-430441_1920.jpg", "misc/lemon-3941993_1920.jpg", "misc/lions-577104_1920.jpg", "misc/love-3061483_1920.jpg", "misc/meadow-4485609_1920.jpg", "misc/steel-wool-458840_1920.jpg", "misc/waterfall-2584266_1920.jpg", "misc/winter-2080070_1920.jpg");
        this.miscScenes = misc;
        // The group order here differs from the field order: city comes second, beach tenth and
        // misc last. Only the recommended group gets true as its third argument; all others get
        // false. Each group also takes a string resource id, so moving or adding a category means
        // keeping the id, the list and the flag together in one constructor call.
        this.categories = Utils.listOfElements(new ImageCatalog.ImageGroup(R.string.scene_category_recommended, recommended, true), new ImageCatalog.ImageGroup(R.string.scene_category_city, city, false), new ImageCatalog.ImageGroup(R.string.scene_category_mountains, mountains, false), new ImageCatalog.ImageGroup(R.string.scene_category_lightning, lightning, false), new ImageCatalog.ImageGroup(R.string.scene_category_colourful, colour, false), new ImageCatalog.ImageGroup(R.string.scene_category_water, water, false), new ImageCatalog.ImageGroup(R.string.scene_category_flowers, flowers, false), new ImageCatalog.ImageGroup(R.string.scene_category_textures, textures, false), new ImageCatalog.ImageGroup(R.string.scene_category_flags, flags, false), new ImageCatalog.ImageGroup(R.string.scene_category_beach, beach, false), new ImageCatalog.ImageGroup(R.string.scene_category_misc, misc, false));
    }

    @Override
    public final List<ImageCatalog.ImageGroup> getGroups() {
        return this.categories;
    }

    @Override
    public final String getBasePath() {
        return this.assetBase;
    }

    @Override
    public final String getExtension() {
        return this.sceneSubdir;
    }
}

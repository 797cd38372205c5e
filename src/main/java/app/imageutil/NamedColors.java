/*
 * Holds a table of CSS color names mapped to Rgb values, two name lists that group colors as dark
 * or light, and static helpers that read the table. colorByName and getColorByName look a color up
 * by its exact key, randomColor picks one entry by its index in the table's insertion order, mix
 * blends two Rgb values by weight, and toRgbArray flattens one into an int array. Static fields
 * initialize in the order written, so the two name lists are built before colorsByName, and no
 * initializer calls a method, so the methods only ever see the filled table. The lists and the map
 * are public and mutable: final fixes only the references, so any caller can change their
 * contents, and a name may sit in both lists, as HotPink does.
 */
package app.imageutil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import app.resolve.binding.Utils;
import app.selection.ImageSelection;
import app.util.iter.ListsKt;
import app.util.iter.MapUtils;
import kotlin.random.Random;
import util.KotlinIntrinsics;

/**
 * Named CSS colors with their RGB values, plus helpers for mixing,
 * looking up and picking colors.
 */
public final class NamedColors {
    /** Mixes two colors; {@code ratio} is the weight of {@code rgb1}, the rest goes to {@code rgb2}. */
    public static Rgb mix(Rgb rgb1, Rgb rgb2, float ratio) {
        // Blend each component separately.
        float remainder = 1 - ratio;
        // Each output component is rgb1's component times ratio plus rgb2's times (1 - ratio),
        // truncated toward zero by the int cast rather than rounded. For example, mixing Red (255,
        // 0, 0) with Blue (0, 0, 255) at ratio 0.25 gives r = 63.75 and b = 191.25, so the result
        // is (63, 0, 191). A ratio of 1 returns rgb1's values and 0 returns rgb2's. With ratio
        // between 0 and 1 and inputs in 0..255 the result stays in 0..255, while ratios outside
        // that range are not clamped here.
        return new Rgb(
            (int) (rgb1.r*ratio + rgb2.r*remainder),
            (int) (rgb1.g*ratio + rgb2.g*remainder),
            (int) (rgb1.b*ratio + rgb2.b*remainder)
        );
    }

    /** Generate a random color. */
    public static Rgb randomColor(Random rng) {
        // The number of entries to skip.
        int k = rng.nextInt(0, colorsByName.size());

        // Get the k-th entry.
        Collection<Rgb> values = colorsByName.values();
        // nextInt(0, size) from kotlin.random draws k from 0 inclusive up to size exclusive, so k
        // is a valid index, and an empty table would make that call throw because the upper bound
        // must exceed the lower. LinkedHashMap.values() iterates in insertion order, so k = 0
        // picks MediumVioletRed (199, 21, 133), the first entry written in colorsByName. The size
        // is read at call time, so an entry added to colorsByName at runtime also becomes
        // eligible.
        return ListsKt.elementAt(values, k);
    }

    /**
     * Looks a color up by its exact, case-sensitive key in colorsByName, so "Coral" yields (255,
     * 127, 80) but "coral" or " Coral" find nothing.
     */
    public static Rgb colorByName(String colorName) {
        // HashMap.get returns null for a name that is not a key, and this method substitutes no
        // default color for that case.
        Rgb rgb = colorsByName.get(colorName);
        // An unknown name reaches this check with rgb still null, so any handling of missing names
        // happens here or in the caller, never by picking a nearby color.
        KotlinIntrinsics.checkNotNull(rgb);
        // For a known name the returned object is the very one stored in colorsByName, not a copy,
        // so it is shared with every other caller that looks up the same name.
        return rgb;
    }

    /** colorByName under the name the palette tables call it by. */
    public static Rgb getColorByName(String colorName) {
        // Delegates unchanged, so an unknown name, a different capitalization or a null argument
        // behaves here exactly as in colorByName.
        return colorByName(colorName);
    }

    /**
     * Flattens a color into a three-element array ordered red, green, blue; for Gold (255, 215, 0)
     * it returns {255, 215, 0}.
     */
    public static int[] toRgbArray(final Rgb rgb) {
        // A new array is built on each call, so writing into it leaves the Rgb untouched, and a
        // null rgb fails with NullPointerException on the first field read.
        return new int[] { rgb.r, rgb.g, rgb.b };
    }

    /** Names of dark colors. */
    public static final ArrayList<String> darkColorNames = Utils.newArrayList(
        "Black",
        "DarkRed",
        "Red",
        "Firebrick",
        "Crimson",
        "IndianRed",
        "Salmon",
        "DarkSalmon",
        "MediumVioletRed",
        "DeepPink",
        "PaleVioletRed",
        "HotPink",
        "Indigo",
        "Purple",
        "DarkMagenta",
        "DarkViolet",
        "DarkSlateBlue",
        "BlueViolet",
        "DarkOrchid",
        "Magenta",
        "SlateBlue",
        "MediumSlateBlue",
        "MediumOrchid",
        "MediumPurple",
        "MidnightBlue",
        "Navy",
        "DarkBlue",
        "DarkBlue",
        "MediumBlue",
        "Blue",
        "RoyalBlue",
        "SteelBlue",
        "DodgerBlue",
        "DeepSkyBlue",
        "CornflowerBlue",
        "Teal",
        "DarkCyan",
        "DimGray",
        "LightSeaGreen",
        "CadetBlue",
        "DarkTurquoise",
        "MediumTurquoise",
        "Turquoise",
        "Cyan",
        "DarkGreen",
        "Green",
        "DarkOliveGreen",
        "ForestGreen",
        "Olive",
        "OliveDrab",
        "MediumSeaGreen",
        "LimeGreen",
        "Lime",
        "DarkSeaGreen",
        "YellowGreen",
        "DarkKhaki",
        "Gold",
        "Yellow",
        "OrangeRed",
        "Tomato",
        "DarkOrange",
        "Coral",
        "Orange",
        "Maroon",
        "Brown",
        "SaddleBrown",
        "Sienna",
        "Chocolate",
        "DarkGoldenrod",
        "Peru",
        "RosyBrown",
        "Goldenrod",
        "SandyBrown",
        "Tan",
        "Burlywood",
        "Black",
        "DarkSlateGray",
        "DimGray",
        "SlateGray",
        "Gray",
        "LightSlateGray",
        "DarkGray"
    );

    /** Names of light colors. */
    public static final ArrayList<String> lightColorNames = Utils.newArrayList(
        "White",
        "Pink",
        "LightPink",
        "HotPink",
        "PaleVioletRed",
        "DeepPink",
        "LightSalmon",
        "DarkSalmon",
        "Salmon",
        "LightCoral",
        "Red",
        "Orange",
        "Coral",
        "DarkOrange",
        "Tomato",
        "OrangeRed",
        "LightYellow",
        "LemonChiffon",
        "LightGoldenrodYellow",
        "PapayaWhip",
        "Moccasin",
        "PaleGoldenrod",
        "Yellow",
        "PeachPuff",
        "Khaki",
        "Gold",
        "DarkKhaki",
        "Cornsilk",
        "BlanchedAlmond",
        "Bisque",
        "NavajoWhite",
        "Wheat",
        "Burlywood",
        "Tan",
        "SandyBrown",
        "Goldenrod",
        "RosyBrown",
        "Peru",
        "Chocolate",
        "Lavender",
        "Thistle",
        "Plum",
        "Violet",
        "Orchid",
        "MediumPurple",
        "MediumOrchid",
        "MediumSlateBlue",
        "Magenta",
        "BlueViolet",
        "DarkViolet",
        "Purple",
        "PowderBlue",
        "LightBlue",
        "LightSteelBlue",
        "LightSkyBlue",
        "SkyBlue",
        "CornflowerBlue",
        "DeepSkyBlue",
        "DodgerBlue",
        "SteelBlue",
        "RoyalBlue",
        "Blue",
        "LightCyan",
        "PaleTurquoise",
        "Aquamarine",
        "Cyan",
        "Turquoise",
        "MediumTurquoise",
        "DarkTurquoise",
        "LightSeaGreen",
        "Teal",
        "PaleGreen",
        "GreenYellow",
        "LightGreen",
        "Chartreuse",
        "LawnGreen",
        "YellowGreen",
        "MediumAquamarine",
        "DarkSeaGreen",
        "MediumSpringGreen",
        "SpringGreen",
        "Lime",
        "LimeGreen",
        "Gainsboro",
        "LightGray",
        "Silver",
        "DarkGray",
        "LightSlateGray",
        "SlateGray",
        "White",
        "MistyRose",
        "AntiqueWhite",
        "Linen",
        "Beige",
        "WhiteSmoke",
        "LavenderBlush",
        "OldLace",
        "AliceBlue",
        "Seashell",
        "GhostWhite",
        "Honeydew",
        "FloralWhite",
        "Azure",
        "MintCream",
        "Snow",
        "Ivory"
    );

    /**
     * Master table keyed by color name, with each value an Rgb whose three components lie in
     * 0..255. Each ImageSelection pairs a name with its color and linkedMapOf collects them into a
     * LinkedHashMap, whose insertion order is what randomColor indexes into, so reordering these
     * entries changes which color a given random draw returns; Gainsboro (220, 220, 220) is the
     * last index. Because keys are exact strings, colorByName needs the capitalization used here,
     * such as "LightGoldenrodYellow" rather than "LightGoldenRodYellow".
     */
    public static final LinkedHashMap<String, Rgb> colorsByName = MapUtils.linkedMapOf(
        new ImageSelection<>("MediumVioletRed", new Rgb(199, 21, 133)),
        new ImageSelection<>("DeepPink", new Rgb(255, 20, 147)),
        new ImageSelection<>("PaleVioletRed", new Rgb(219, 112, 147)),
        new ImageSelection<>("HotPink", new Rgb(255, 105, 180)),
        new ImageSelection<>("LightPink", new Rgb(255, 182, 193)),
        new ImageSelection<>("Pink", new Rgb(255, 192, 203)),
        new ImageSelection<>("DarkRed", new Rgb(139, 0, 0)),
        new ImageSelection<>("Red", new Rgb(255, 0, 0)),
        new ImageSelection<>("Firebrick", new Rgb(178, 34, 34)),
        new ImageSelection<>("Crimson", new Rgb(220, 20, 60)),
        new ImageSelection<>("IndianRed", new Rgb(205, 92, 92)),
        new ImageSelection<>("LightCoral", new Rgb(240, 128, 128)),
        new ImageSelection<>("Salmon", new Rgb(250, 128, 114)),
        new ImageSelection<>("DarkSalmon", new Rgb(233, 150, 122)),
        new ImageSelection<>("LightSalmon", new Rgb(255, 160, 122)),
        new ImageSelection<>("OrangeRed", new Rgb(255, 69, 0)),
        new ImageSelection<>("Tomato", new Rgb(255, 99, 71)),
        new ImageSelection<>("DarkOrange", new Rgb(255, 140, 0)),
        new ImageSelection<>("Coral", new Rgb(255, 127, 80)),
        new ImageSelection<>("Orange", new Rgb(255, 165, 0)),
        new ImageSelection<>("DarkKhaki", new Rgb(189, 183, 107)),
        new ImageSelection<>("Gold", new Rgb(255, 215, 0)),
        new ImageSelection<>("Khaki", new Rgb(240, 230, 140)),
        new ImageSelection<>("PeachPuff", new Rgb(255, 218, 185)),
        new ImageSelection<>("Yellow", new Rgb(255, 255, 0)),
        new ImageSelection<>("PaleGoldenrod", new Rgb(238, 232, 170)),
        new ImageSelection<>("Moccasin", new Rgb(255, 228, 181)),
        new ImageSelection<>("PapayaWhip", new Rgb(255, 239, 213)),
        new ImageSelection<>("LightGoldenrodYellow", new Rgb(250, 250, 210)),
        new ImageSelection<>("LemonChiffon", new Rgb(255, 250, 205)),
        new ImageSelection<>("LightYellow", new Rgb(255, 255, 224)),
        new ImageSelection<>("Maroon", new Rgb(128, 0, 0)),
        new ImageSelection<>("Brown", new Rgb(165, 42, 42)),
        new ImageSelection<>("SaddleBrown", new Rgb(139, 69, 19)),
        new ImageSelection<>("Sienna", new Rgb(160, 82, 45)),
        new ImageSelection<>("Chocolate", new Rgb(210, 105, 30)),
        new ImageSelection<>("DarkGoldenrod", new Rgb(184, 134, 11)),
        new ImageSelection<>("Peru", new Rgb(205, 133, 63)),
        new ImageSelection<>("RosyBrown", new Rgb(188, 143, 143)),
        new ImageSelection<>("Goldenrod", new Rgb(218, 165, 32)),
        new ImageSelection<>("SandyBrown", new Rgb(244, 164, 96)),
        new ImageSelection<>("Tan", new Rgb(210, 180, 140)),
        new ImageSelection<>("Burlywood", new Rgb(222, 184, 135)),
        new ImageSelection<>("Wheat", new Rgb(245, 222, 179)),
        new ImageSelection<>("NavajoWhite", new Rgb(255, 222, 173)),
        new ImageSelection<>("Bisque", new Rgb(255, 228, 196)),
        new ImageSelection<>("BlanchedAlmond", new Rgb(255, 235, 205)),
        new ImageSelection<>("Cornsilk", new Rgb(255, 248, 220)),
        new ImageSelection<>("DarkGreen", new Rgb(0, 100, 0)),
        new ImageSelection<>("Green", new Rgb(0, 128, 0)),
        new ImageSelection<>("DarkOliveGreen", new Rgb(85, 107, 47)),
        new ImageSelection<>("ForestGreen", new Rgb(34, 139, 34)),
        new ImageSelection<>("SeaGreen", new Rgb(46, 139, 87)),
        new ImageSelection<>("Olive", new Rgb(128, 128, 0)),
        new ImageSelection<>("OliveDrab", new Rgb(107, 142, 35)),
        new ImageSelection<>("MediumSeaGreen", new Rgb(60, 179, 113)),
        new ImageSelection<>("LimeGreen", new Rgb(50, 205, 50)),
        new ImageSelection<>("Lime", new Rgb(0, 255, 0)),
        new ImageSelection<>("SpringGreen", new Rgb(0, 255, 127)),
        new ImageSelection<>("MediumSpringGreen", new Rgb(0, 250, 154)),
        new ImageSelection<>("DarkSeaGreen", new Rgb(143, 188, 143)),
        new ImageSelection<>("MediumAquamarine", new Rgb(102, 205, 170)),
        new ImageSelection<>("YellowGreen", new Rgb(154, 205, 50)),
        new ImageSelection<>("LawnGreen", new Rgb(124, 252, 0)),
        new ImageSelection<>("Chartreuse", new Rgb(127, 255, 0)),
        new ImageSelection<>("LightGreen", new Rgb(144, 238, 144)),
        new ImageSelection<>("GreenYellow", new Rgb(173, 255, 47)),
        new ImageSelection<>("PaleGreen", new Rgb(152, 251, 152)),
        new ImageSelection<>("Indigo", new Rgb(75, 0, 130)),
        new ImageSelection<>("Purple", new Rgb(128, 0, 128)),
        new ImageSelection<>("DarkMagenta", new Rgb(139, 0, 139)),
        new ImageSelection<>("DarkViolet", new Rgb(148, 0, 211)),
        new ImageSelection<>("DarkSlateBlue", new Rgb(72, 61, 139)),
        new ImageSelection<>("BlueViolet", new Rgb(138, 43, 226)),
        new ImageSelection<>("DarkOrchid", new Rgb(153, 50, 204)),
        new ImageSelection<>("Magenta", new Rgb(255, 0, 255)),
        new ImageSelection<>("SlateBlue", new Rgb(106, 90, 205)),
        new ImageSelection<>("MediumSlateBlue", new Rgb(123, 104, 238)),
        new ImageSelection<>("MediumOrchid", new Rgb(186, 85, 211)),
        new ImageSelection<>("MediumPurple", new Rgb(147, 112, 219)),
        new ImageSelection<>("Orchid", new Rgb(218, 112, 214)),
        new ImageSelection<>("Violet", new Rgb(238, 130, 238)),
        new ImageSelection<>("Plum", new Rgb(221, 160, 221)),
        new ImageSelection<>("Thistle", new Rgb(216, 191, 216)),
        new ImageSelection<>("Lavender", new Rgb(230, 230, 250)),
        new ImageSelection<>("Teal", new Rgb(0, 128, 128)),
        new ImageSelection<>("DarkCyan", new Rgb(0, 139, 139)),
        new ImageSelection<>("LightSeaGreen", new Rgb(32, 178, 170)),
        new ImageSelection<>("CadetBlue", new Rgb(95, 158, 160)),
        new ImageSelection<>("DarkTurquoise", new Rgb(0, 206, 209)),
        new ImageSelection<>("MediumTurquoise", new Rgb(72, 209, 204)),
        new ImageSelection<>("Turquoise", new Rgb(64, 224, 208)),
        new ImageSelection<>("Cyan", new Rgb(0, 255, 255)),
        new ImageSelection<>("Aquamarine", new Rgb(127, 255, 212)),
        new ImageSelection<>("PaleTurquoise", new Rgb(175, 238, 238)),
        new ImageSelection<>("LightCyan", new Rgb(224, 255, 255)),
        new ImageSelection<>("MistyRose", new Rgb(255, 228, 225)),
        new ImageSelection<>("AntiqueWhite", new Rgb(250, 235, 215)),
        new ImageSelection<>("Linen", new Rgb(250, 240, 230)),
        new ImageSelection<>("Beige", new Rgb(245, 245, 220)),
        new ImageSelection<>("WhiteSmoke", new Rgb(245, 245, 245)),
        new ImageSelection<>("LavenderBlush", new Rgb(255, 240, 245)),
        new ImageSelection<>("OldLace", new Rgb(253, 245, 230)),
        new ImageSelection<>("AliceBlue", new Rgb(240, 248, 255)),
        new ImageSelection<>("Seashell", new Rgb(255, 245, 238)),
        new ImageSelection<>("GhostWhite", new Rgb(248, 248, 255)),
        new ImageSelection<>("Honeydew", new Rgb(240, 255, 240)),
        new ImageSelection<>("FloralWhite", new Rgb(255, 250, 240)),
        new ImageSelection<>("Azure", new Rgb(240, 255, 255)),
        new ImageSelection<>("MintCream", new Rgb(245, 255, 250)),
        new ImageSelection<>("Snow", new Rgb(255, 250, 250)),
        new ImageSelection<>("Ivory", new Rgb(255, 255, 240)),
        new ImageSelection<>("White", new Rgb(255, 255, 255)),
        new ImageSelection<>("MidnightBlue", new Rgb(25, 25, 112)),
        new ImageSelection<>("Navy", new Rgb(0, 0, 128)),
        new ImageSelection<>("DarkBlue", new Rgb(0, 0, 139)),
        new ImageSelection<>("MediumBlue", new Rgb(0, 0, 205)),
        new ImageSelection<>("Blue", new Rgb(0, 0, 255)),
        new ImageSelection<>("RoyalBlue", new Rgb(65, 105, 225)),
        new ImageSelection<>("SteelBlue", new Rgb(70, 130, 180)),
        new ImageSelection<>("DodgerBlue", new Rgb(30, 144, 255)),
        new ImageSelection<>("DeepSkyBlue", new Rgb(0, 191, 255)),
        new ImageSelection<>("CornflowerBlue", new Rgb(100, 149, 237)),
        new ImageSelection<>("SkyBlue", new Rgb(135, 206, 235)),
        new ImageSelection<>("LightSkyBlue", new Rgb(135, 206, 250)),
        new ImageSelection<>("LightSteelBlue", new Rgb(176, 196, 222)),
        new ImageSelection<>("LightBlue", new Rgb(173, 216, 230)),
        new ImageSelection<>("PowderBlue", new Rgb(176, 224, 230)),
        new ImageSelection<>("Black", new Rgb(0, 0, 0)),
        new ImageSelection<>("DarkSlateGray", new Rgb(47, 79, 79)),
        new ImageSelection<>("DimGray", new Rgb(105, 105, 105)),
        new ImageSelection<>("SlateGray", new Rgb(112, 128, 144)),
        new ImageSelection<>("Gray", new Rgb(128, 128, 128)),
        new ImageSelection<>("LightSlateGray", new Rgb(119, 136, 153)),
        new ImageSelection<>("DarkGray", new Rgb(169, 169, 169)),
        new ImageSelection<>("Silver", new Rgb(192, 192, 192)),
        new ImageSelection<>("LightGray", new Rgb(211, 211, 211)),
        new ImageSelection<>("Gainsboro", new Rgb(220, 220, 220))
    );
}

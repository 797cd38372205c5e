/*
 * Turns color names into ready-made color parameters and color-pair combinations, resolving each
 * name through NamedColors.colorsByName when the class is first initialized. Static fields hold
 * the results: two lists of single ColorParam values built from NamedColors' light and dark name
 * collections, arrays of two-pair and three-pair DuoToneCombo presets, two arrays of DuoToneFX
 * pairs and one array of plain DuoToneColour pairs. The factories pairOf, doublePairOf,
 * triplePairOf and wrappedPairOf each look their names up in argument order, pass each result to
 * checkNotNull and wrap the colors. randomCombo returns a preset by index. Past the end of a
 * preset table it builds a combo from simpleCombos entries picked by randomPair with a generator
 * seeded by that index, so the same index gives the same result.
 */
package app.palette;

import app.imageutil.NamedColors;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import util.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * All members are static. Java runs the field initializers in textual order: presetCombos,
 * altCombos, pairCombos, tripleCombos, plainCombos, accentCombos, then simpleCombos. Code that
 * reads simpleCombos, such as randomPair and the random branch of randomCombo, would see null if
 * it were called from an earlier initializer. The arrays are final references, but their elements
 * can still be reassigned, and a change to an element is seen by every caller.
 */
public final class ColorCombos {

    /**
     * Filled once, during class initialization, by buildPresetList. It holds one ColorParam for
     * each name in NamedColors.lightColorNames, in the order that collection's iterator yields
     * them.
     */
    public static final ArrayList<ParamValue> presetCombos = buildPresetList();

    /**
     * Walks lightColorNames, resolves each name to an Rgb through colorsByName, and wraps that
     * color in a new ColorParam. Each call builds a new list with new ColorParam objects, while
     * presetCombos keeps the list made at initialization. An empty name collection gives an empty
     * list rather than an error.
     */
    public static final ArrayList<ParamValue> buildPresetList() {
        // Created without a type argument. Only ColorParam values are added, each cast to
        // ParamValue, which is what lets it be returned as ArrayList<ParamValue>.
        ArrayList list = new ArrayList();

        // The order of the returned list is exactly the iteration order of lightColorNames.
        // Index-based callers depend on that order.
        Iterator it = NamedColors.lightColorNames.iterator();
        while (it.hasNext()) {
            // Each element is cast to String, so a non-String element in the name collection
            // throws ClassCastException here, before any lookup.
            String key = (String) it.next();

            // A name with no entry in colorsByName makes get return null instead of throwing.
            Object obj2 = NamedColors.colorsByName.get(key);
            // In Java, casting null succeeds. A missing name therefore passes this line and
            // reaches the checkNotNull below, while a value of some other type fails here with
            // ClassCastException.
            app.imageutil.Rgb rgb2 = (app.imageutil.Rgb) obj2;
            // obj2 and rgb2 are the same reference, so checking obj2 checks the color passed to
            // the ColorParam constructor on the next line.
            KotlinIntrinsics.checkNotNull(obj2);

            ColorParam cparam2 = new ColorParam(rgb2);
            // The cast to ParamValue matches the list's element type and requires ColorParam to be
            // a ParamValue subtype.
            list.add((ParamValue) cparam2);
        }
        return list;
    }
    /**
     * Built by buildAltList right after presetCombos and before pairCombos. It is the same kind of
     * list, but drawn from NamedColors.darkColorNames.
     */
    public static final ArrayList<ParamValue> altCombos = buildAltList();

    /**
     * Mirrors buildPresetList step for step; the only difference is that it iterates
     * darkColorNames. A change to how names are resolved or wrapped needs to be made in both
     * methods to keep the two lists consistent. Each call returns a new list.
     */
    public static final ArrayList<ParamValue> buildAltList() {
        ArrayList<ParamValue> list = new ArrayList<>();

        // The list order follows the iterator order of darkColorNames.
        Iterator it = NamedColors.darkColorNames.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();

            // As in buildPresetList, a missing name gives null here. The cast on the next line
            // lets that null through to checkNotNull.
            Object obj2 = NamedColors.colorsByName.get(key);
            app.imageutil.Rgb rgb2 = (app.imageutil.Rgb) obj2;
            KotlinIntrinsics.checkNotNull(obj2);

            // Each dark color gets its own ColorParam, built in the same way as the light ones.
            ColorParam cparam2 = new ColorParam(rgb2);
            list.add((ParamValue) cparam2);
        }
        return list;
    }

    /**
     * Each row names two pairs: names one and two form the first DuoToneColour, and names three
     * and four form the second, with no third pair. There are 33 rows, so indices 0 to 32 are
     * returned as they are by randomCombo when numC is 2. Every name must be a key of
     * colorsByName, or class initialization reaches checkNotNull with null. Row position is the
     * index callers see, so inserting a row shifts every later index by one.
     */
    public static final DuoToneCombo[] pairCombos = {
            doublePairOf("Yellow",           "DarkSlateGray", "DeepSkyBlue",           "MidnightBlue"),
            doublePairOf("Yellow",           "DodgerBlue",    "White",                 "DeepPink"),
            doublePairOf("DeepPink",         "MidnightBlue",  "White",                 "Black"),
            doublePairOf("MediumSpringGreen","MidnightBlue",  "White",                 "Black"),
            doublePairOf("Cyan",             "Black",         "White",                 "Black"),
            doublePairOf("Gold",             "DarkRed",       "White",                 "Black"),
            doublePairOf("Yellow",           "DeepPink",      "White",                 "Black"),
            doublePairOf("Khaki",            "DeepPink",      "Khaki",                 "Teal"),
            doublePairOf("White",            "DeepPink",      "MediumSpringGreen",     "MidnightBlue"),
            doublePairOf("DeepPink",         "MidnightBlue",  "MediumSpringGreen",     "DarkRed"),
            doublePairOf("DeepSkyBlue",      "DarkRed",       "Salmon",                "MidnightBlue"),
            doublePairOf("Yellow",           "Black",         "PaleGreen",             "DarkGreen"),
            doublePairOf("Khaki",            "SaddleBrown",   "Tomato",                "MidnightBlue"),
            doublePairOf("Plum",             "Indigo",        "LemonChiffon",          "Black"),
            doublePairOf("White",            "Crimson",       "White",                 "Blue"),
            doublePairOf("White",            "Indigo",        "Khaki",                 "MediumVioletRed"),
            doublePairOf("DarkTurquoise",    "Black",         "Khaki",                 "DeepPink"),
            doublePairOf("Khaki",            "DeepPink",      "LightBlue",             "DarkBlue"),
            doublePairOf("Wheat",            "SaddleBrown",   "White",                 "DarkSlateGray"),
            doublePairOf("Khaki",            "DarkSlateGray", "MediumSpringGreen",     "MidnightBlue"),
            doublePairOf("DarkOrange",       "MidnightBlue",  "MediumSpringGreen",     "MidnightBlue"),
            doublePairOf("White",            "Crimson",       "Crimson",               "Black"),
            doublePairOf("White",            "DarkOrchid",    "DarkOrchid",            "Black"),
            doublePairOf("White",            "Teal",          "Teal",                  "Black"),
            doublePairOf("White",            "LimeGreen",     "LimeGreen",             "Black"),
            doublePairOf("White",            "DarkOrange",    "DarkOrange",            "Black"),
            doublePairOf("White",            "Blue",          "Blue",                  "Black"),
            doublePairOf("White",            "DodgerBlue",    "DodgerBlue",            "Black"),
            doublePairOf("White",            "Gold",          "Gold",                  "Black"),
            doublePairOf("White",            "SlateGray",     "SlateGray",             "Black"),
            doublePairOf("White",            "Chocolate",     "Chocolate",             "Black"),
            doublePairOf("LightSalmon",      "Crimson",       "IndianRed",             "DarkRed"),
            doublePairOf("PowderBlue",       "DodgerBlue",    "RoyalBlue",             "MidnightBlue"),
    };
    /**
     * Each row names six colors, paired as (1,2), (3,4) and (5,6) into three DuoToneColour values.
     * There are 35 rows, so randomCombo returns indices 0 to 34 directly when numC is 3. Its
     * indices do not line up with pairCombos: the first row here starts with DeepSkyBlue and
     * MidnightBlue, while the first row of pairCombos starts with Yellow and DarkSlateGray.
     */
    public static final DuoToneCombo[] tripleCombos = {
            triplePairOf("DeepSkyBlue",      "MidnightBlue",  "White",             "Black",             "Yellow",         "DarkSlateGray"),
            triplePairOf("Yellow",           "DarkSlateGray", "DeepSkyBlue",       "MidnightBlue",      "MediumSpringGreen", "MidnightBlue"),
            triplePairOf("Yellow",           "DodgerBlue",    "White",             "DeepPink",          "MediumSpringGreen", "MidnightBlue"),
            triplePairOf("Yellow",           "DarkSlateGray", "DeepSkyBlue",       "MidnightBlue",        "White",          "Black"),
            triplePairOf("Yellow",           "DodgerBlue",    "White",             "Black",               "White",        "DeepPink"),
            triplePairOf("White",            "Black",         "MediumSpringGreen", "MidnightBlue",      "White",            "Black"),
            triplePairOf("White",            "Black",         "Cyan",              "Black",             "White",             "Black"),
            triplePairOf("White",            "Black",         "Gold",              "DarkRed",           "White",             "Black"),
            triplePairOf("White",            "Black",         "Yellow",            "DeepPink",          "White",             "Black"),
            triplePairOf("Khaki",            "DeepPink",      "Khaki",             "Teal",              "White",             "Black"),
            triplePairOf("White",            "DeepPink",      "MediumSpringGreen", "MidnightBlue",      "White",             "Black"),
            triplePairOf("DeepPink",         "MidnightBlue",  "MediumSpringGreen", "DarkRed",           "White",             "Black"),
            triplePairOf("DeepSkyBlue",      "DarkRed",       "Salmon",            "MidnightBlue",      "White",             "Black"),
            triplePairOf("Yellow",           "Black",         "PaleGreen",         "DarkGreen",         "White",             "Black"),
            triplePairOf("Khaki",            "SaddleBrown",   "Tomato",            "MidnightBlue",      "White",             "Black"),
            triplePairOf("Plum",             "Indigo",        "LemonChiffon",      "Black",             "White",             "Black"),
            triplePairOf("White",            "Crimson",       "White",             "Blue",              "White",             "Black"),
            triplePairOf("White",            "Indigo",        "Khaki",             "MediumVioletRed",   "White",             "Black"),
            triplePairOf("DarkTurquoise",    "Black",         "Khaki",             "DeepPink",          "White",             "Black"),
            triplePairOf("Khaki",            "DeepPink",      "LightBlue",         "DarkBlue",          "White",             "Black"),
            triplePairOf("Wheat",            "SaddleBrown",   "White",             "DarkSlateGray",     "White",             "Black"),
            triplePairOf("Khaki",            "DarkSlateGray", "MediumSpringGreen", "MidnightBlue",      "White",             "Black"),
            triplePairOf("DarkOrange",       "MidnightBlue",  "MediumSpringGreen", "MidnightBlue",      "White",             "Black"),
            triplePairOf("White",            "Crimson",       "Crimson",           "Black",             "White",             "Black"),
            triplePairOf("White",            "DarkOrchid",    "DarkOrchid",        "Black",             "White",             "Black"),
            triplePairOf("White",            "Teal",          "Teal",              "Black",             "White",             "Black"),
            triplePairOf("White",            "LimeGreen",     "LimeGreen",         "Black",             "White",             "Black"),
            triplePairOf("White",            "DarkOrange",    "DarkOrange",        "Black",             "White",             "Black"),
            triplePairOf("White",            "Blue",          "Blue",              "Black",             "White",             "Black"),
            triplePairOf("White",            "DodgerBlue",    "DodgerBlue",        "Black",             "White",             "Black"),
            triplePairOf("White",            "Gold",          "Gold",              "Black",             "White",             "Black"),
            triplePairOf("White",            "SlateGray",     "SlateGray",         "Black",             "White",             "Black"),
            triplePairOf("White",            "Chocolate",     "Chocolate",         "Black",             "White",             "Black"),
            triplePairOf("LightSalmon",      "Crimson",       "IndianRed",         "DarkRed",           "White",             "Black"),
            triplePairOf("PowderBlue",       "DodgerBlue",    "RoyalBlue",         "MidnightBlue",      "White",             "Black"),
    };

    /**
     * Each entry is a DuoToneFX holding two ColorParam values made by wrappedPairOf, with the
     * first name in the first slot. A name pair can appear more than once, for example
     * "Orange","OrangeRed"; each occurrence is a separate object. No method in this class reads
     * this array.
     */
    public static final DuoToneFX[] plainCombos = {
            wrappedPairOf("White",           "Black"),
            wrappedPairOf("LightSalmon",     "MidnightBlue"),
            wrappedPairOf("Khaki",           "MidnightBlue"),
            wrappedPairOf("Khaki",           "Crimson"),
            wrappedPairOf("White",           "Purple"),
            wrappedPairOf("Cyan",            "Black"),
            wrappedPairOf("White",           "SlateGray"),
            wrappedPairOf("White",           "DarkSlateGray"),
            wrappedPairOf("White",           "DimGray"),
            wrappedPairOf("Yellow",          "MediumVioletRed"),
            wrappedPairOf("White",           "DeepSkyBlue"),
            wrappedPairOf("DeepSkyBlue",     "MidnightBlue"),
            wrappedPairOf("LightSalmon",     "DarkRed"),
            wrappedPairOf("MediumSpringGreen","MidnightBlue"),
            wrappedPairOf("LightPink",       "MediumVioletRed"),
            wrappedPairOf("LightSalmon",     "Firebrick"),
            wrappedPairOf("PaleGreen",       "DarkGreen"),
            wrappedPairOf("BlanchedAlmond",  "Olive"),
            wrappedPairOf("Orange",          "OrangeRed"),
            wrappedPairOf("LightYellow",     "DarkKhaki"),
            wrappedPairOf("Wheat",           "SaddleBrown"),
            wrappedPairOf("LightSalmon",     "Maroon"),
            wrappedPairOf("PaleTurquoise",   "Teal"),
            wrappedPairOf("Plum",            "Indigo"),
            wrappedPairOf("LightBlue",       "DarkBlue"),
            wrappedPairOf("Gainsboro",       "DarkSlateGray"),
            wrappedPairOf("Yellow",          "DarkKhaki"),
            wrappedPairOf("Yellow",          "OrangeRed"),
            wrappedPairOf("Orange",          "OrangeRed"),
            wrappedPairOf("Lavender",        "OrangeRed"),
            wrappedPairOf("LemonChiffon",    "OrangeRed"),
            wrappedPairOf("Yellow",          "DarkGreen"),
            wrappedPairOf("Gold",            "DarkGreen"),
            wrappedPairOf("Aquamarine",      "DarkGreen"),
            wrappedPairOf("PaleGreen",       "DarkGreen"),
            wrappedPairOf("SpringGreen",     "DarkGreen"),
            wrappedPairOf("Pink",            "DarkRed"),
            wrappedPairOf("DeepPink",        "DarkRed"),
            wrappedPairOf("Salmon",          "DarkRed"),
            wrappedPairOf("DarkOrange",      "DarkRed"),
            wrappedPairOf("Tomato",          "DarkRed"),
            wrappedPairOf("Gold",            "DarkRed"),
            wrappedPairOf("Lavender",        "DarkRed"),
            wrappedPairOf("Magenta",         "DarkRed"),
            wrappedPairOf("DeepSkyBlue",     "DarkRed"),
            wrappedPairOf("Aquamarine",      "DarkRed"),
            wrappedPairOf("MediumSpringGreen","DarkRed"),
            wrappedPairOf("AntiqueWhite",    "DarkRed"),
            wrappedPairOf("Red",             "MidnightBlue"),
            wrappedPairOf("Pink",            "MidnightBlue"),
            wrappedPairOf("DeepPink",        "MidnightBlue"),
            wrappedPairOf("Salmon",          "MidnightBlue"),
            wrappedPairOf("DarkOrange",      "MidnightBlue"),
            wrappedPairOf("Tomato",          "MidnightBlue"),
            wrappedPairOf("Gold",            "MidnightBlue"),
            wrappedPairOf("Lavender",        "MidnightBlue"),
            wrappedPairOf("Magenta",         "MidnightBlue"),
            wrappedPairOf("Aquamarine",      "MidnightBlue"),
            wrappedPairOf("AntiqueWhite",    "MidnightBlue"),
            wrappedPairOf("Goldenrod",       "Maroon"),
            wrappedPairOf("Goldenrod",       "Navy"),
            wrappedPairOf("Goldenrod",       "DarkGreen"),
            wrappedPairOf("Khaki",           "DeepPink"),
            wrappedPairOf("Khaki",           "MediumVioletRed"),
            wrappedPairOf("Khaki",           "Maroon"),
            wrappedPairOf("Khaki",           "Magenta"),
            wrappedPairOf("Khaki",           "SaddleBrown"),
            wrappedPairOf("Khaki",           "OrangeRed"),
            wrappedPairOf("Khaki",           "DodgerBlue"),
            wrappedPairOf("Khaki",           "Teal"),
            wrappedPairOf("Khaki",           "DimGray"),
            wrappedPairOf("Khaki",           "DarkOrchid"),
            wrappedPairOf("Khaki",           "Indigo"),
            wrappedPairOf("Khaki",           "DarkSlateGray"),
            wrappedPairOf("Khaki",           "DarkGreen"),
            wrappedPairOf("Yellow",          "DeepPink"),
            wrappedPairOf("Yellow",          "Maroon"),
            wrappedPairOf("Yellow",          "Crimson"),
            wrappedPairOf("Yellow",          "Magenta"),
            wrappedPairOf("Yellow",          "SaddleBrown"),
            wrappedPairOf("Yellow",          "OrangeRed"),
            wrappedPairOf("Yellow",          "MidnightBlue"),
            wrappedPairOf("Yellow",          "DodgerBlue"),
            wrappedPairOf("Yellow",          "Teal"),
            wrappedPairOf("Yellow",          "DimGray"),
            wrappedPairOf("Yellow",          "DarkOrchid"),
            wrappedPairOf("Yellow",          "Indigo"),
            wrappedPairOf("Yellow",          "DarkSlateGray"),
            wrappedPairOf("Yellow",          "DarkGreen"),
            wrappedPairOf("DeepPink",        "Black"),
            wrappedPairOf("HotPink",         "Black"),
            wrappedPairOf("LightPink",       "Black"),
            wrappedPairOf("Red",             "Black"),
            wrappedPairOf("Crimson",         "Black"),
            wrappedPairOf("Salmon",          "Black"),
            wrappedPairOf("LightSalmon",     "Black"),
            wrappedPairOf("OrangeRed",       "Black"),
            wrappedPairOf("DarkOrange",      "Black"),
            wrappedPairOf("Orange",          "Black"),
            wrappedPairOf("Gold",            "Black"),
            wrappedPairOf("Goldenrod",       "Black"),
            wrappedPairOf("Khaki",           "Black"),
            wrappedPairOf("Yellow",          "Black"),
            wrappedPairOf("LemonChiffon",    "Black"),
            wrappedPairOf("SandyBrown",      "Black"),
            wrappedPairOf("Wheat",           "Black"),
            wrappedPairOf("ForestGreen",     "Black"),
            wrappedPairOf("Lime",            "Black"),
            wrappedPairOf("MediumSpringGreen","Black"),
            wrappedPairOf("LawnGreen",       "Black"),
            wrappedPairOf("Purple",          "Black"),
            wrappedPairOf("BlueViolet",      "Black"),
            wrappedPairOf("Magenta",         "Black"),
            wrappedPairOf("MediumSlateBlue", "Black"),
            wrappedPairOf("Violet",          "Black"),
            wrappedPairOf("DarkTurquoise",   "Black"),
            wrappedPairOf("Aquamarine",      "Black"),
            wrappedPairOf("Blue",            "Black"),
            wrappedPairOf("LightSkyBlue",    "Black"),
            wrappedPairOf("PowderBlue",      "Black"),
            wrappedPairOf("White",           "MediumVioletRed"),
            wrappedPairOf("White",           "DeepPink"),
            wrappedPairOf("White",           "PaleVioletRed"),
            wrappedPairOf("White",           "DarkRed"),
            wrappedPairOf("White",           "Red"),
            wrappedPairOf("White",           "Crimson"),
            wrappedPairOf("White",           "Salmon"),
            wrappedPairOf("White",           "OrangeRed"),
            wrappedPairOf("White",           "DarkOrange"),
            wrappedPairOf("White",           "Orange"),
            wrappedPairOf("White",           "DarkKhaki"),
            wrappedPairOf("White",           "Gold"),
            wrappedPairOf("White",           "Maroon"),
            wrappedPairOf("White",           "SaddleBrown"),
            wrappedPairOf("White",           "Chocolate"),
            wrappedPairOf("White",           "DarkGoldenrod"),
            wrappedPairOf("White",           "RosyBrown"),
            wrappedPairOf("White",           "DarkGreen"),
            wrappedPairOf("White",           "DarkOliveGreen"),
            wrappedPairOf("White",           "SeaGreen"),
            wrappedPairOf("White",           "Olive"),
            wrappedPairOf("White",           "OliveDrab"),
            wrappedPairOf("White",           "MediumSeaGreen"),
            wrappedPairOf("White",           "LimeGreen"),
            wrappedPairOf("White",           "Lime"),
            wrappedPairOf("White",           "DarkSeaGreen"),
            wrappedPairOf("White",           "YellowGreen"),
            wrappedPairOf("White",           "Indigo"),
            wrappedPairOf("White",           "DarkSlateBlue"),
            wrappedPairOf("White",           "Magenta"),
            wrappedPairOf("White",           "Teal"),
            wrappedPairOf("White",           "CadetBlue"),
            wrappedPairOf("White",           "Cyan"),
            wrappedPairOf("White",           "MidnightBlue"),
            wrappedPairOf("White",           "DarkBlue"),
            wrappedPairOf("White","Blue"),
            wrappedPairOf("White","SteelBlue"),
            wrappedPairOf("White","CornflowerBlue"),
            wrappedPairOf("White","LightSteelBlue"),
    };
    /**
     * Same element type and factory as plainCombos. It holds largely the same name pairs in a
     * different order: here "Yellow","MediumVioletRed" comes first and "White","Black" sits near
     * the end. No method in this class reads it either. Any index-based use of it depends on this
     * order, not on plainCombos' order.
     */
    public static final DuoToneFX[] accentCombos = {
            wrappedPairOf("Yellow","MediumVioletRed"),
            wrappedPairOf("LightSalmon","MidnightBlue"),
            wrappedPairOf("White","DeepSkyBlue"),
            wrappedPairOf("DeepSkyBlue","MidnightBlue"),
            wrappedPairOf("LightSalmon","DarkRed"),
            wrappedPairOf("MediumSpringGreen","MidnightBlue"),
            wrappedPairOf("Khaki","Crimson"),
            wrappedPairOf("White","Purple"),
            wrappedPairOf("Khaki","MidnightBlue"),
            wrappedPairOf("Cyan","Black"),
            wrappedPairOf("LightPink","MediumVioletRed"),
            wrappedPairOf("LightSalmon","Firebrick"),
            wrappedPairOf("PaleGreen","DarkGreen"),
            wrappedPairOf("BlanchedAlmond","Olive"),
            wrappedPairOf("Orange","OrangeRed"),
            wrappedPairOf("LightYellow","DarkKhaki"),
            wrappedPairOf("Wheat","SaddleBrown"),
            wrappedPairOf("LightSalmon","Maroon"),
            wrappedPairOf("PaleTurquoise","Teal"),
            wrappedPairOf("Plum","Indigo"),
            wrappedPairOf("LightBlue","DarkBlue"),
            wrappedPairOf("Gainsboro","DarkSlateGray"),
            wrappedPairOf("Yellow","DarkKhaki"),
            wrappedPairOf("Yellow","OrangeRed"),
            wrappedPairOf("Orange","OrangeRed"),
            wrappedPairOf("Lavender","OrangeRed"),
            wrappedPairOf("LemonChiffon","OrangeRed"),
            wrappedPairOf("Yellow","DarkGreen"),
            wrappedPairOf("Gold","DarkGreen"),
            wrappedPairOf("Aquamarine","DarkGreen"),
            wrappedPairOf("PaleGreen","DarkGreen"),
            wrappedPairOf("SpringGreen","DarkGreen"),
            wrappedPairOf("Pink","DarkRed"),
            wrappedPairOf("DeepPink","DarkRed"),
            wrappedPairOf("Salmon","DarkRed"),
            wrappedPairOf("DarkOrange","DarkRed"),
            wrappedPairOf("Tomato","DarkRed"),
            wrappedPairOf("Gold","DarkRed"),
            wrappedPairOf("Lavender","DarkRed"),
            wrappedPairOf("Magenta","DarkRed"),
            wrappedPairOf("DeepSkyBlue","DarkRed"),
            wrappedPairOf("Aquamarine","DarkRed"),
            wrappedPairOf("MediumSpringGreen","DarkRed"),
            wrappedPairOf("AntiqueWhite","DarkRed"),
            wrappedPairOf("Red","MidnightBlue"),
            wrappedPairOf("Pink","MidnightBlue"),
            wrappedPairOf("DeepPink","MidnightBlue"),
            wrappedPairOf("Salmon","MidnightBlue"),
            wrappedPairOf("DarkOrange","MidnightBlue"),
            wrappedPairOf("Tomato","MidnightBlue"),
            wrappedPairOf("Gold","MidnightBlue"),
            wrappedPairOf("Lavender","MidnightBlue"),
            wrappedPairOf("Magenta","MidnightBlue"),
            wrappedPairOf("Aquamarine","MidnightBlue"),
            wrappedPairOf("AntiqueWhite","MidnightBlue"),
            wrappedPairOf("Goldenrod","Maroon"),
            wrappedPairOf("Goldenrod","Navy"),
            wrappedPairOf("Goldenrod","DarkGreen"),
            wrappedPairOf("Khaki","DeepPink"),
            wrappedPairOf("Khaki","MediumVioletRed"),
            wrappedPairOf("Khaki","Maroon"),
            wrappedPairOf("Khaki","Magenta"),
            wrappedPairOf("Khaki","SaddleBrown"),
            wrappedPairOf("Khaki","OrangeRed"),
            wrappedPairOf("Khaki","DodgerBlue"),
            wrappedPairOf("Khaki","Teal"),
            wrappedPairOf("Khaki","DimGray"),
            wrappedPairOf("Khaki","DarkOrchid"),
            wrappedPairOf("Khaki","Indigo"),
            wrappedPairOf("Khaki","DarkSlateGray"),
            wrappedPairOf("Khaki","DarkGreen"),
            wrappedPairOf("Yellow","DeepPink"),
            wrappedPairOf("Yellow","Maroon"),
            wrappedPairOf("Yellow","Crimson"),
            wrappedPairOf("Yellow","Magenta"),
            wrappedPairOf("Yellow","SaddleBrown"),
            wrappedPairOf("Yellow","OrangeRed"),
            wrappedPairOf("Yellow","MidnightBlue"),
            wrappedPairOf("Yellow","DodgerBlue"),
            wrappedPairOf("Yellow","Teal"),
            wrappedPairOf("Yellow","DimGray"),
            wrappedPairOf("Yellow","DarkOrchid"),
            wrappedPairOf("Yellow","Indigo"),
            wrappedPairOf("Yellow","DarkSlateGray"),
            wrappedPairOf("Yellow","DarkGreen"),
            wrappedPairOf("DeepPink","Black"),
            wrappedPairOf("HotPink","Black"),
            wrappedPairOf("LightPink","Black"),
            wrappedPairOf("Red","Black"),
            wrappedPairOf("Crimson","Black"),
            wrappedPairOf("Salmon","Black"),
            wrappedPairOf("LightSalmon","Black"),
            wrappedPairOf("OrangeRed","Black"),
            wrappedPairOf("DarkOrange","Black"),
            wrappedPairOf("Orange","Black"),
            wrappedPairOf("Gold","Black"),
            wrappedPairOf("Goldenrod","Black"),
            wrappedPairOf("Khaki","Black"),
            wrappedPairOf("Yellow","Black"),
            wrappedPairOf("LemonChiffon","Black"),
            wrappedPairOf("SandyBrown","Black"),
            wrappedPairOf("Wheat","Black"),
            wrappedPairOf("ForestGreen","Black"),
            wrappedPairOf("Lime","Black"),
            wrappedPairOf("MediumSpringGreen","Black"),
            wrappedPairOf("LawnGreen","Black"),
            wrappedPairOf("Purple","Black"),
            wrappedPairOf("BlueViolet","Black"),
            wrappedPairOf("Magenta","Black"),
            wrappedPairOf("MediumSlateBlue","Black"),
            wrappedPairOf("Violet","Black"),
            wrappedPairOf("DarkTurquoise","Black"),
            wrappedPairOf("Aquamarine","Black"),
            wrappedPairOf("Blue","Black"),
            wrappedPairOf("LightSkyBlue","Black"),
            wrappedPairOf("PowderBlue","Black"),
            wrappedPairOf("White","MediumVioletRed"),
            wrappedPairOf("White","DeepPink"),
            wrappedPairOf("White","PaleVioletRed"),
            wrappedPairOf("White","DarkRed"),
            wrappedPairOf("White","Red"),
            wrappedPairOf("White","Crimson"),
            wrappedPairOf("White","Salmon"),
            wrappedPairOf("White","OrangeRed"),
            wrappedPairOf("White","DarkOrange"),
            wrappedPairOf("White","Orange"),
            wrappedPairOf("White","DarkKhaki"),
            wrappedPairOf("White","Gold"),
            wrappedPairOf("White","Maroon"),
            wrappedPairOf("White","SaddleBrown"),
            wrappedPairOf("White","Chocolate"),
            wrappedPairOf("White","DarkGoldenrod"),
            wrappedPairOf("White","RosyBrown"),
            wrappedPairOf("White","DarkGreen"),
            wrappedPairOf("White","DarkOliveGreen"),
            wrappedPairOf("White","SeaGreen"),
            wrappedPairOf("White","Olive"),
            wrappedPairOf("White","OliveDrab"),
            wrappedPairOf("White","MediumSeaGreen"),
            wrappedPairOf("White","LimeGreen"),
            wrappedPairOf("White","Lime"),
            wrappedPairOf("White","DarkSeaGreen"),
            wrappedPairOf("White","YellowGreen"),
            wrappedPairOf("White","Indigo"),
            wrappedPairOf("White","DarkSlateBlue"),
            wrappedPairOf("White","Magenta"),
            wrappedPairOf("White","Teal"),
            wrappedPairOf("White","CadetBlue"),
            wrappedPairOf("White","Cyan"),
            wrappedPairOf("White","MidnightBlue"),
            wrappedPairOf("White","DarkBlue"),
            wrappedPairOf("White","Blue"),
            wrappedPairOf("White","SteelBlue"),
            wrappedPairOf("White","CornflowerBlue"),
            wrappedPairOf("White","LightSteelBlue"),
            wrappedPairOf("White","Black"),
            wrappedPairOf("White","SlateGray"),
            wrappedPairOf("White","DarkSlateGray"),
            wrappedPairOf("White","DimGray"),
    };
    /**
     * The pool that randomPair draws from. Every combo randomCombo builds past the preset tables
     * is made of these entries, shared by reference. It must not be empty, because Kotlin's
     * nextInt(0, 0) has an empty range and throws IllegalArgumentException. "White","Black"
     * appears twice, so under uniform drawing it is twice as likely to be picked as a pair listed
     * once.
     */
    public static final DuoToneColour[] simpleCombos = {
            pairOf("Yellow","MediumVioletRed"),
            pairOf("White","Black"),
            pairOf("LightSalmon","MidnightBlue"),
            pairOf("White","DeepSkyBlue"),
            pairOf("DeepSkyBlue","MidnightBlue"),
            pairOf("LightSalmon","DarkRed"),
            pairOf("MediumSpringGreen","MidnightBlue"),
            pairOf("Khaki","Crimson"),
            pairOf("White","Purple"),
            pairOf("Khaki","MidnightBlue"),
            pairOf("Cyan","Black"),
            pairOf("LightPink","MediumVioletRed"),
            pairOf("LightSalmon","Firebrick"),
            pairOf("PaleGreen","DarkGreen"),
            pairOf("BlanchedAlmond","Olive"),
            pairOf("Orange","OrangeRed"),
            pairOf("LightYellow","DarkKhaki"),
            pairOf("Wheat","SaddleBrown"),
            pairOf("LightSalmon","Maroon"),
            pairOf("PaleTurquoise","Teal"),
            pairOf("Plum","Indigo"),
            pairOf("LightBlue","DarkBlue"),
            pairOf("Gainsboro","DarkSlateGray"),
            pairOf("Yellow","DarkKhaki"),
            pairOf("Yellow","OrangeRed"),
            pairOf("Orange","OrangeRed"),
            pairOf("Lavender","OrangeRed"),
            pairOf("LemonChiffon","OrangeRed"),
            pairOf("Yellow","DarkGreen"),
            pairOf("Gold","DarkGreen"),
            pairOf("Aquamarine","DarkGreen"),
            pairOf("PaleGreen","DarkGreen"),
            pairOf("SpringGreen","DarkGreen"),
            pairOf("Pink","DarkRed"),
            pairOf("DeepPink","DarkRed"),
            pairOf("Salmon","DarkRed"),
            pairOf("DarkOrange","DarkRed"),
            pairOf("Tomato","DarkRed"),
            pairOf("Gold","DarkRed"),
            pairOf("Lavender","DarkRed"),
            pairOf("Magenta","DarkRed"),
            pairOf("DeepSkyBlue","DarkRed"),
            pairOf("Aquamarine","DarkRed"),
            pairOf("MediumSpringGreen","DarkRed"),
            pairOf("AntiqueWhite","DarkRed"),
            pairOf("Red","MidnightBlue"),
            pairOf("Pink","MidnightBlue"),
            pairOf("DeepPink","MidnightBlue"),
            pairOf("Salmon","MidnightBlue"),
            pairOf("DarkOrange","MidnightBlue"),
            pairOf("Tomato","MidnightBlue"),
            pairOf("Gold","MidnightBlue"),
            pairOf("Lavender","MidnightBlue"),
            pairOf("Magenta","MidnightBlue"),
            pairOf("Aquamarine","MidnightBlue"),
            pairOf("AntiqueWhite","MidnightBlue"),
            pairOf("Goldenrod","Maroon"),
            pairOf("Goldenrod","Navy"),
            pairOf("Goldenrod","DarkGreen"),
            pairOf("Khaki","DeepPink"),
            pairOf("Khaki","MediumVioletRed"),
            pairOf("Khaki","Maroon"),
            pairOf("Khaki","Magenta"),
            pairOf("Khaki","SaddleBrown"),
            pairOf("Khaki","OrangeRed"),
            pairOf("Khaki","DodgerBlue"),
            pairOf("Khaki","Teal"),
            pairOf("Khaki","DimGray"),
            pairOf("Khaki","DarkOrchid"),
            pairOf("Khaki","Indigo"),
            pairOf("Khaki","DarkSlateGray"),
            pairOf("Khaki","DarkGreen"),
            pairOf("Yellow","DeepPink"),
            pairOf("Yellow","Maroon"),
            pairOf("Yellow","Crimson"),
            pairOf("Yellow","Magenta"),
            pairOf("Yellow","SaddleBrown"),
            pairOf("Yellow","OrangeRed"),
            pairOf("Yellow","MidnightBlue"),
            pairOf("Yellow","DodgerBlue"),
            pairOf("Yellow","Teal"),
            pairOf("Yellow","DimGray"),
            pairOf("Yellow","DarkOrchid"),
            pairOf("Yellow","Indigo"),
            pairOf("Yellow","DarkSlateGray"),
            pairOf("Yellow","DarkGreen"),
            pairOf("DeepPink","Black"),
            pairOf("HotPink","Black"),
            pairOf("LightPink","Black"),
            pairOf("Red","Black"),
            pairOf("Crimson","Black"),
            pairOf("Salmon","Black"),
            pairOf("LightSalmon","Black"),
            pairOf("OrangeRed","Black"),
            pairOf("DarkOrange","Black"),
            pairOf("Orange","Black"),
            pairOf("Gold","Black"),
            pairOf("Goldenrod","Black"),
            pairOf("Khaki","Black"),
            pairOf("Yellow","Black"),
            pairOf("LemonChiffon","Black"),
            pairOf("SandyBrown","Black"),
            pairOf("Wheat","Black"),
            pairOf("ForestGreen","Black"),
            pairOf("Lime","Black"),
            pairOf("MediumSpringGreen","Black"),
            pairOf("LawnGreen","Black"),
            pairOf("Purple","Black"),
            pairOf("BlueViolet","Black"),
            pairOf("Magenta","Black"),
            pairOf("MediumSlateBlue","Black"),
            pairOf("Violet","Black"),
            pairOf("DarkTurquoise","Black"),
            pairOf("Aquamarine","Black"),
            pairOf("Blue","Black"),
            pairOf("LightSkyBlue","Black"),
            pairOf("PowderBlue","Black"),
            pairOf("White","MediumVioletRed"),
            pairOf("White","DeepPink"),
            pairOf("White","PaleVioletRed"),
            pairOf("White","DarkRed"),
            pairOf("White","Red"),
            pairOf("White","Crimson"),
            pairOf("White","Salmon"),
            pairOf("White","OrangeRed"),
            pairOf("White","DarkOrange"),
            pairOf("White","Orange"),
            pairOf("White","DarkKhaki"),
            pairOf("White","Gold"),
            pairOf("White","Maroon"),
            pairOf("White","SaddleBrown"),
            pairOf("White","Chocolate"),
            pairOf("White","DarkGoldenrod"),
            pairOf("White","RosyBrown"),
            pairOf("White","DarkGreen"),
            pairOf("White","DarkOliveGreen"),
            pairOf("White","SeaGreen"),
            pairOf("White","Olive"),
            pairOf("White","OliveDrab"),
            pairOf("White","MediumSeaGreen"),
            pairOf("White","LimeGreen"),
            pairOf("White","Lime"),
            pairOf("White","DarkSeaGreen"),
            pairOf("White","YellowGreen"),
            pairOf("White","Indigo"),
            pairOf("White","DarkSlateBlue"),
            pairOf("White","Magenta"),
            pairOf("White","Teal"),
            pairOf("White","CadetBlue"),
            pairOf("White","Cyan"),
            pairOf("White","MidnightBlue"),
            pairOf("White","DarkBlue"),
            pairOf("White","Blue"),
            pairOf("White","SteelBlue"),
            pairOf("White","CornflowerBlue"),
            pairOf("White","LightSteelBlue"),
            pairOf("White","Black"),
            pairOf("White","SlateGray"),
            pairOf("White","DarkSlateGray"),
            pairOf("White","DimGray"),
    };

    /**
     * Looks up the first name, then the second, and builds a DuoToneColour with the first name's
     * color in the first slot. If the second name is missing, the first lookup has already run
     * when the second check receives null. Each call creates a new object, so two calls with the
     * same names give two distinct instances.
     */
    public static final DuoToneColour pairOf(String pair1, String pair2) {
        Object obj = NamedColors.colorsByName.get(pair1);
        app.imageutil.Rgb one = (app.imageutil.Rgb) obj;
        // As elsewhere, the cast comes before the check; a null from a missing name passes the
        // cast and is caught by checkNotNull.
        KotlinIntrinsics.checkNotNull(obj);

        Object obj2 = NamedColors.colorsByName.get(pair2);
        app.imageutil.Rgb two = (app.imageutil.Rgb) obj2;
        KotlinIntrinsics.checkNotNull(obj2);

        DuoToneColour dtc = new DuoToneColour(one, two);
        return dtc;
    }

    /**
     * Resolves four names in argument order and groups them as (1,2) and (3,4). For example, the
     * first pairCombos row gives Yellow/DarkSlateGray and DeepSkyBlue/MidnightBlue.
     */
    public static final DuoToneCombo doublePairOf(String pair1, String pair2, String pair3, String pair4) {
        Object obj = NamedColors.colorsByName.get(pair1);
        app.imageutil.Rgb one = (app.imageutil.Rgb) obj;
        KotlinIntrinsics.checkNotNull(obj);

        Object obj2 = NamedColors.colorsByName.get(pair2);
        app.imageutil.Rgb two = (app.imageutil.Rgb) obj2;
        KotlinIntrinsics.checkNotNull(obj2);

        Object obj3 = NamedColors.colorsByName.get(pair3);
        app.imageutil.Rgb three = (app.imageutil.Rgb) obj3;
        KotlinIntrinsics.checkNotNull(obj3);

        Object obj4 = NamedColors.colorsByName.get(pair4);
        app.imageutil.Rgb four = (app.imageutil.Rgb) obj4;
        KotlinIntrinsics.checkNotNull(obj4);

        // The null third argument gives a two-pair combo. It has the same shape randomCombo builds
        // for numC 2, so preset and random combos of that size look alike to callers.
        DuoToneCombo dtc = new DuoToneCombo(new DuoToneColour(one, two), new DuoToneColour(three, four), null);
        return dtc;
    }

    /**
     * Resolves six names in argument order and groups them as (1,2), (3,4) and (5,6). For example,
     * the first tripleCombos row gives DeepSkyBlue/MidnightBlue, White/Black and
     * Yellow/DarkSlateGray.
     */
    public static final DuoToneCombo triplePairOf(String pair1, String pair2, String pair3, String pair4,
                                                          String pair5, String pair6) {
        Object obj = NamedColors.colorsByName.get(pair1);
        app.imageutil.Rgb one = (app.imageutil.Rgb) obj;
        KotlinIntrinsics.checkNotNull(obj);

        Object obj2 = NamedColors.colorsByName.get(pair2);
        app.imageutil.Rgb two = (app.imageutil.Rgb) obj2;
        KotlinIntrinsics.checkNotNull(obj2);

        Object obj3 = NamedColors.colorsByName.get(pair3);
        app.imageutil.Rgb three = (app.imageutil.Rgb) obj3;
        KotlinIntrinsics.checkNotNull(obj3);

        Object obj4 = NamedColors.colorsByName.get(pair4);
        app.imageutil.Rgb four = (app.imageutil.Rgb) obj4;
        KotlinIntrinsics.checkNotNull(obj4);

        Object obj5 = NamedColors.colorsByName.get(pair5);
        app.imageutil.Rgb five = (app.imageutil.Rgb) obj5;
        KotlinIntrinsics.checkNotNull(obj5);

        Object obj6 = NamedColors.colorsByName.get(pair6);
        app.imageutil.Rgb six = (app.imageutil.Rgb) obj6;
        KotlinIntrinsics.checkNotNull(obj6);

        // The three DuoToneColour objects are created here and are not the instances stored in
        // simpleCombos. Preset combos therefore never share pair objects with randomly built ones.
        DuoToneCombo dtc = new DuoToneCombo(new DuoToneColour(one, two), 
                new DuoToneColour(three, four), new DuoToneColour(five, six));
        return dtc;
    }

    /**
     * Does the same lookups as pairOf. It wraps each color in its own ColorParam and passes them
     * to DuoToneFX instead of DuoToneColour. It fills plainCombos and accentCombos.
     */
    public static final DuoToneFX wrappedPairOf(String pair1, String pair2) {
        Object obj = NamedColors.colorsByName.get(pair1);
        app.imageutil.Rgb one = (app.imageutil.Rgb) obj;
        KotlinIntrinsics.checkNotNull(obj);

        Object obj2 = NamedColors.colorsByName.get(pair2);
        app.imageutil.Rgb two = (app.imageutil.Rgb) obj2;
        KotlinIntrinsics.checkNotNull(obj2);

        // Two separate ColorParam objects are created, one for each color, even when both names
        // are the same.
        DuoToneFX dtf = new DuoToneFX(new ColorParam(one), new ColorParam(two));
        return dtf;
    }

    /**
     * Rejects a null argument through checkNotNullParameter, reporting it under the name "cp", and
     * then casts to ColorParam. Any other ParamValue subtype throws ClassCastException at the
     * cast. The returned int array is whatever NamedColors.toRgbArray produces from that
     * parameter's color field.
     */
    public static final int[] colorIndices(ParamValue paramValue) {
        KotlinIntrinsics.checkNotNullParameter("cp", paramValue);
        return NamedColors.toRgbArray(((ColorParam) paramValue).color);
    }

    /**
     * Builds the same DuoToneFX shape as wrappedPairOf, but from Rgb values the caller already
     * has. There is no name lookup and no checkNotNull, so the arguments go to the ColorParam
     * constructors unchanged.
     */
    public static final DuoToneFX wrapPair(app.imageutil.Rgb first, app.imageutil.Rgb second) {
        DuoToneFX dtf = new DuoToneFX(new ColorParam(first), new ColorParam(second));
        return dtf;
    }

    // Indices past the preset tables get combos drawn at random, seeded by the index.
    public static final DuoToneCombo randomCombo(int index, int numC) {
        // Assigned only in the random branches. It is seeded from index, not shared across calls.
        Random rnd;
        DuoToneCombo dtc;

        // numC picks the table: 2 uses pairCombos and 3 uses tripleCombos. Any other value, such
        // as 4, throws RuntimeException with the message "Bad numCombos 4".
        switch (numC) {
            case 2:
                // Requires index >= 0. A negative index passes this test, and the array access
                // then throws ArrayIndexOutOfBoundsException. With 33 rows, index 32 returns the
                // last preset and index 33 takes the random branch.
                if (index < pairCombos.length) {
                    // Returns the stored preset object itself, so every caller asking for the same
                    // index gets the same instance.
                    dtc = pairCombos[index];
                } else {
                    // Kotlin's Random(seed) produces a sequence that depends only on the seed, so
                    // a given index always yields the same combo while simpleCombos is unchanged.
                    // Reordering, adding or removing simpleCombos entries changes which pairs each
                    // index produces.
                    rnd = RandomKt.Random(index);
                    // s1 is drawn before s2. Each draw advances the generator, so swapping these
                    // lines would change the result for every index.
                    DuoToneColour s1 = randomPair(rnd);
                    DuoToneColour s2 = randomPair(rnd);
                    // Drawing the same simpleCombos slot twice returns the same object, so that
                    // case is always redrawn. The loop ends only once a pair that is not equal to
                    // s1 comes up. That requires simpleCombos to hold at least two entries that
                    // are not equal.
                    while (KotlinIntrinsics.areEqual(s2, s1)) {
                        s2 = randomPair(rnd);
                    }
                    // The third slot is null, matching the two-pair presets that doublePairOf
                    // builds.
                    dtc = new DuoToneCombo(s1, s2, null);
                }
                break;

            case 3:
                // Uses the same threshold with 35 rows: index 34 returns the last preset and index
                // 35 is generated.
                if (index < tripleCombos.length) {
                    dtc = tripleCombos[index];
                } else {
                    // This is the same seeding as the numC 2 branch. At an index past both tables,
                    // for example 40, numC 2 and numC 3 draw the same first two pairs before any
                    // redraw.
                    rnd = RandomKt.Random(index);
                    DuoToneColour s1 = randomPair(rnd);
                    DuoToneColour s2 = randomPair(rnd);
                    // s3 is drawn before the loop, so any redraw of s2 uses values that come after
                    // s3 in the sequence.
                    DuoToneColour s3 = randomPair(rnd);
                    while (KotlinIntrinsics.areEqual(s2, s1) && KotlinIntrinsics.areEqual(s2, s3)) {
                        s2 = randomPair(rnd);
                    }
                    // The three pairs are stored in draw order, and all of them are shared
                    // simpleCombos elements.
                    dtc = new DuoToneCombo(s1, s2, s3);
                }
                break;

            default:
                // The message includes the rejected numC value.
                throw new RuntimeException("Bad numCombos "+numC);
        }
        // Never null: each branch either assigns dtc or throws.
        return dtc;
    }

    /**
     * Kotlin's nextInt(from, until) excludes until, so the index ranges from 0 to the array length
     * minus one, each value equally likely. The method returns the array element itself, not a
     * copy. Each call advances rnd, so reproducible results depend on keeping the number and order
     * of calls fixed.
     */
    public static final DuoToneColour randomPair(Random rnd) {

        return simpleCombos[rnd.nextInt(0, simpleCombos.length)];
    }
}

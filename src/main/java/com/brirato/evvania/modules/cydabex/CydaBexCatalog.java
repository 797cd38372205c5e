/*
 * Builds, once during class initialization, a fixed catalog of eye looks split into fourteen
 * chooser categories, each a string resource plus a list of definitions. Image files are listed
 * per asset folder as EyeAsset path and name pairs. Plain image lists are wrapped one-to-one,
 * while the HSV colour lists are crossed with the thirteen base images to make single-colour,
 * two-tone and rainbow definitions. The static block's steps must run in their written order
 * because the colour builders read baseEyes. Callers then reach a definition by category position
 * and definition position through getDefinition, so reordering any list changes what a stored
 * index pair selects.
 */
package com.brirato.evvania.modules.cydabex;

import app.resolve.binding.Utils;

import com.google.android.gms.internal.ads.oi1;
import com.brirato.galberio.R;
import com.brirato.evvania.modules.cydabex.CydaBexCatalog.CydaBexBuilder.EyeCategory;
import com.brirato.evvania.modules.cydabex.CydaBexCatalog.CydaBexBuilder.Hsv;

import app.selection.ImageSelection;

import strings.StringConcat;

import util.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state; nothing here creates an instance, and every list field below is
 * assigned exactly once inside the static block.
 */
public final class CydaBexCatalog {
    /**
     * Passed as the first argument to each CydaBexBuilder helper call in the static block; static
     * initializers run in textual order, so this field is set before the block uses it.
     */
    public static final CydaBexBuilder builder = new CydaBexBuilder();
    public static final List<EyeAsset> softEyes;
    public static final List<EyeAsset> brightEyes;
    public static final List<EyeAsset> catEyes;
    public static final List<EyeAsset> flagEyes;
    public static final List<EyeAsset> specialEyes;
    /**
     * Base images whose positions matter: single-colour and rainbow definitions use every entry,
     * but the two-tone loops pick entries by fixed index.
     */
    public static final List<EyeAsset> baseEyes;
    /**
     * Each Hsv is built as (saturation, value, hue), not in the order of its fields.
     */
    public static final List<Hsv> greenColours;
    public static final List<Hsv> blueColours;
    public static final List<Hsv> brownColours;
    public static final List<Hsv> yellowColours;
    public static final List<Hsv> orangeColours;
    public static final List<Hsv> redColours;
    public static final List<Hsv> greyColours;
    /**
     * Filled from a 14-slot array, so a category's position is its slot number in the static
     * block.
     */
    public static final List<EyeCategory> eyeCategories;

    static {
        // Twenty-nine images from the legacy folder; category 0 wraps each one into one image
        // definition, in this order.
        softEyes = Utils.listOfElements(new EyeAsset[]{
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_red.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_red.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_brown.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_orange.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_yellow.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_yellow.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_green.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_green.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_blue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_blue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_lightblue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_darkblue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_cyan.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_cyan.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_pink.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_purple.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_purple.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_grey.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_grey.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft_black.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_black.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_ft1.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_ft2.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_tt1.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_tt2.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_tt3.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_tt4.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_tt5.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_soft2_tt6.jpg")
        });
        // Twenty-one legacy images wrapped one-to-one into category 1.
        brightEyes = Utils.listOfElements(new EyeAsset[]{
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_red.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_orange.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_yellow.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_green.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_blue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_lightblue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_pink.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_purple.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_white.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_norm_grey.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt1_blue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt1_green.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt1_red.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt2_blue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt2_green.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt2_orange.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt2_pink.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_tt2_red.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_rainbow_1.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_rainbow_2.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_rainbow_3.jpg")
        });
        // Eleven legacy images wrapped one-to-one into category 3.
        catEyes = Utils.listOfElements(new EyeAsset[]{
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_red.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_orange.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_yellow.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_green.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_blue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_lightblue.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_pink.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_purple.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_grey.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_rainbow1.jpg"),
                CydaBexBuilder.createAsset(builder, "legacy", "eye_cat_rainbow2.jpg")
        });
        // Thirty-one images from the flags folder wrapped one-to-one into category 7; the blank
        // line inside the array does not affect order or count.
        flagEyes = Utils.listOfElements(new EyeAsset[]{
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_australia.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_belgium.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_brazil.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_canada.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_china.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_england.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_finland.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_france.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_gb.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_german.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_india.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_indonesia.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_ireland.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_italy.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_japan.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_japan2.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_malaysia.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_netherlands.jpg"),

                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_phil.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_portugal.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_russia.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_safrica.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_scotland.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_skorea.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_spain.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_sweden.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_taiwan.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_thailand.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_turkey.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_usa.jpg"),
                CydaBexBuilder.createAsset(builder, "flags", "eye_flag_wales.jpg")
        });
        // Fifteen images from the special folder wrapped one-to-one into category 5.
        specialEyes = Utils.listOfElements(new EyeAsset[]{
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar1.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar2.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar3.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar4.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar5.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar6.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar7.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_smile.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_dollar.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_fire.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_globe.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_love.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar8.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar9.jpg"),
                CydaBexBuilder.createAsset(builder, "special", "eye_special_shar10.jpg")
        });
        // Thirteen base images. By position: 0 natural0, 4 natural4, 5 cat0, 9 cat1, 10 to 12
        // bright3 to bright5 are the seven used by the two-tone loops, so inserting or moving an
        // entry changes which images those loops pick.
        baseEyes = Utils.listOfElements(new EyeAsset[]{
                CydaBexBuilder.createAsset(builder, "base", "natural0.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "natural1.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "natural2.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "natural3.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "natural4.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "cat0.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "bright0.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "bright1.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "bright2.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "cat1.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "bright3.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "bright4.jpg"),
                CydaBexBuilder.createAsset(builder, "base", "bright5.jpg")

        });
        // With the (saturation, value, hue) order, Hsv(1.3F, 1.4F, 120) means hue 120, saturation
        // 1.3, value 1.4. Four colours times 13 base images give 52 definitions in category 2.
        greenColours = Utils.listOfElements(new Hsv[]{
                new Hsv(1.0F, 1.0F, 80),
                new Hsv(1.0F, 1.0F, 100),
                new Hsv(1.2F, 1.0F, 120),
                new Hsv(1.3F, 1.4F, 120)
        });
        // Hues from 165 to 250; 4 colours give 52 definitions in category 4, and entries 2 and 3
        // are reused in the two-tone pairs.
        blueColours = Utils.listOfElements(new Hsv[]{
                new Hsv(1.0F, 1.1F, 165),
                new Hsv(1.0F, 1.0F, 190),
                new Hsv(1.0F, 1.0F, 220),
                new Hsv(1.0F, 1.0F, 250)
        });
        // Three colours give 39 definitions in category 6; the last two share hue 30 and differ
        // only in value.
        brownColours = Utils.listOfElements(new Hsv[]{
                new Hsv(1.0F, 1.0F, 15),
                new Hsv(1.0F, 1.0F, 30),
                new Hsv(1.0F, 0.5F, 30)
        });
        // Both share hue 60 and differ only in saturation; entry 1 is reused in a two-tone pair.
        yellowColours = Utils.listOfElements(new Hsv[]{
                new Hsv(1.0F, 1.2F, 60),
                new Hsv(1.8F, 1.2F, 60)
        });
        // A single colour, so category 10 gets one definition per base image, 13 in all; it is
        // also the first colour of two-tone pair 2.
        orangeColours = Utils.singletonListOf(new Hsv(2.5F, 1.4F, 45));
        // Hue -20 is stored as given, since nothing here wraps or clamps hue; three colours give
        // 39 definitions in category 12.
        redColours = Utils.listOfElements(new Hsv[]{
                new Hsv(1.0F, 1.0F, -20),
                new Hsv(1.0F, 1.0F, 0),
                new Hsv(1.5F, 1.5F, 0)
        });
        // Saturation is 0 in all three and hue is 0, so these differ only in value; 39 definitions
        // in category 13.
        greyColours = Utils.listOfElements(new Hsv[]{
                new Hsv(0.0F, 1.2F, 0),
                new Hsv(0.0F, 1.0F, 0),
                new Hsv(0.0F, 0.5F, 0)
        });

        // Fourteen slots, each assigned below; a slot left unassigned would reach eyeCategories as
        // null and make getDefinition fail for that category.
        EyeCategory[] categories = new EyeCategory[14];
        // Image categories keep their asset list's order, so definition 0 here wraps
        // eye_soft_red.jpg.
        categories[0] = new EyeCategory(R.string.eyechooser_soft, CydaBexBuilder.imageDefinitions(builder, softEyes));
        categories[1] = new EyeCategory(R.string.eyechooser_bright, CydaBexBuilder.imageDefinitions(builder, brightEyes));
        // Runs after baseEyes is assigned, which this helper needs. Results are base-major:
        // definition n uses base n / 4 and colour n % 4, so definition 5 is natural1 with hue 100.
        categories[2] = new EyeCategory(R.string.eyechooser_green, CydaBexBuilder.singleColourDefinitions(builder, greenColours));
        categories[3] = new EyeCategory(R.string.eyechooser_cat, CydaBexBuilder.imageDefinitions(builder, catEyes));
        categories[4] = new EyeCategory(R.string.eyechooser_blue, CydaBexBuilder.singleColourDefinitions(builder, blueColours));
        categories[5] = new EyeCategory(R.string.eyechooser_special, CydaBexBuilder.imageDefinitions(builder, specialEyes));
        categories[6] = new EyeCategory(R.string.eyechooser_brown, CydaBexBuilder.singleColourDefinitions(builder, brownColours));
        categories[7] = new EyeCategory(R.string.eyechooser_flags, CydaBexBuilder.imageDefinitions(builder, flagEyes));
        categories[8] = new EyeCategory(R.string.eyechooser_yellow, CydaBexBuilder.singleColourDefinitions(builder, yellowColours));

        // two-tone combinations: first and second colour of each pair
        ArrayList<EyeDefinition> duoToneDefinitions = new ArrayList<>();
        // Five two-tone pairs taken by list position, for example pair 0 is green entry 2 (hue
        // 120) with blue entry 2 (hue 220), and pair 1 is blue entry 3 (hue 250) with red entry 0
        // (hue -20).
        ImageSelection[] colourPairs = new ImageSelection[5];
        colourPairs[0] = new ImageSelection<>(greenColours.get(2), blueColours.get(2));
        colourPairs[1] = new ImageSelection<>(blueColours.get(3), redColours.get(0));
        colourPairs[2] = new ImageSelection<>(orangeColours.get(0), redColours.get(2));
        colourPairs[3] = new ImageSelection<>(greenColours.get(3), yellowColours.get(1));
        colourPairs[4] = new ImageSelection<>(redColours.get(2), greenColours.get(2));
        // Adds three definitions per pair, on base entries 0, 4 and 5, giving 15; entry n of this
        // run uses pair n / 3.
        for (int index = 0; index < 5; index++) {
            ImageSelection pair = colourPairs[index];
            Hsv first = (Hsv) pair.first;
            Hsv second = (Hsv) pair.second;
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(0), first, second));
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(4), first, second));
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(5), first, second));
        }
        // Adds four definitions per pair, on base entries 9 to 12, giving 20 more; these follow
        // the first 15, so entry 15 + n uses pair n / 4.
        for (int index = 0; index < 5; index++) {
            ImageSelection pair = colourPairs[index];
            Hsv first = (Hsv) pair.first;
            Hsv second = (Hsv) pair.second;
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(9), first, second));
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(10), first, second));
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(11), first, second));
            duoToneDefinitions.add(new EyeDefinitionFromImageBaseDuoToneColour(baseEyes.get(12), first, second));
        }
        // Category 9 holds the 35 two-tone definitions from both loops, in the order they were
        // added.
        categories[9] = new EyeCategory(R.string.eyechooser_2tone, duoToneDefinitions);
        categories[10] = new EyeCategory(R.string.eyechooser_orange, CydaBexBuilder.singleColourDefinitions(builder, orangeColours));

        // Three rainbow definitions per base image, directions 0 to 2, giving 39; definition n
        // uses base n / 3 with direction n % 3.
        ArrayList<EyeDefinition> rainbowDefinitions = new ArrayList<>();
        for (EyeAsset base : baseEyes) {
            rainbowDefinitions.add(new EyeDefinitionFromImageBaseRainbow(base, 0));
            rainbowDefinitions.add(new EyeDefinitionFromImageBaseRainbow(base, 1));
            rainbowDefinitions.add(new EyeDefinitionFromImageBaseRainbow(base, 2));
        }
        categories[11] = new EyeCategory(R.string.eyechooser_rainbow, rainbowDefinitions);
        categories[12] = new EyeCategory(R.string.eyechooser_red, CydaBexBuilder.singleColourDefinitions(builder, redColours));
        categories[13] = new EyeCategory(R.string.eyechooser_grey, CydaBexBuilder.singleColourDefinitions(builder, greyColours));
        // The category list follows slot order 0 to 13, which is the order getDefinition indexes.
        eyeCategories = Utils.listOfElements(categories);
    }

    /**
     * Groups the static list-building helpers with the nested category and colour types; it has no
     * fields, and its helpers take a builder instance as their first parameter.
     */
    public static final class CydaBexBuilder {

        public CydaBexBuilder() {
        }

        /**
         * Crosses every base image with every colour, outer loop over bases, so the result has 13
         * times as many entries as colourList; an empty colourList gives an empty list.
         */
        public final static ArrayList<EyeDefinition> singleColourDefinitions(CydaBexBuilder self, List<Hsv> colourList) {
            // null check on the receiver
            self.getClass();
            ArrayList<EyeDefinition> definitions = new ArrayList<EyeDefinition>();
            // Reads the static baseEyes directly rather than a parameter, so calling this before
            // baseEyes is assigned inside the static block would fail.
            for (EyeAsset bc : baseEyes) {
                for (Hsv colour : colourList) {
                    definitions.add((EyeDefinition) (new EyeDefinitionFromImageBaseSingleColour(bc, colour)));
                }
            }
            return definitions;
        }

        /**
         * Wraps each asset in one EyeDefinitionImage, keeping input order; an empty list gives an
         * empty result.
         */
        public final static ArrayList<EyeDefinition> imageDefinitions(CydaBexBuilder self, List<EyeAsset> assets) {
            ArrayList<EyeDefinition> definitions = new ArrayList<EyeDefinition>();
            for (EyeAsset asset : assets)
                definitions.add(new EyeDefinitionImage(asset));
            return definitions;
        }

        public final static EyeAsset createAsset(CydaBexBuilder self, String subdir, String file) {
            // The path points into the app's bundled assets under cydabex/eyes/<subdir>/. The
            // unique name joins the subdirectory and file with an underscore, so ("flags",
            // "eye_flag_usa.jpg") gives "flags_eye_flag_usa.jpg". The same file name in two
            // subdirectories therefore still yields different names.
            return new EyeAsset("file:///android_asset/cydabex/eyes/" + subdir + "/" + file, StringConcat.concat(subdir, "_", file));
        }

        /**
         * Both indices go straight to List.get, so an index out of range throws
         * IndexOutOfBoundsException. Example: (9, 3) is the fourth two-tone entry, pair 1 (hue 250
         * with hue -20) on natural0.
         */
        public static EyeDefinition getDefinition(int catNum, int defNum) {
            return eyeCategories.get(catNum).eyeDefintions.get(defNum);
        }

        /**
         * A chooser category: a string resource id and its definitions. The list reference is
         * stored as passed, so later changes to that list show through this field.
         */
        public static final class EyeCategory {
            public final int nameRes;
            public final List<EyeDefinition> eyeDefintions;

            public EyeCategory(int nameRes, ArrayList<EyeDefinition> eyeDefintions) {
                this.nameRes = nameRes;
                this.eyeDefintions = eyeDefintions;
            }

            /**
             * Combines the id and the list's hash with the factor 31, so lists with equal contents
             * under equal ids hash alike, matching equals.
             */
            public int hashCode() {
                return Integer.hashCode(this.nameRes) * 31 + this.eyeDefintions.hashCode();
            }

            public String toString() {
                return "EyeCategory(name=" + this.nameRes + ", eyeDefintions=" + this.eyeDefintions + ")";
            }

            /**
             * Identity first, then type, then the id and list contents, the same fields hashCode
             * uses.
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof EyeCategory) {
                        EyeCategory that = (EyeCategory) other;
                        if (this.nameRes == that.nameRes && KotlinIntrinsics.areEqual(this.eyeDefintions, that.eyeDefintions)) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * A colour adjustment with an integer hue and float saturation and value; the values in
         * this catalog show hue ranging from -20 to 250 and saturation up to 2.5.
         */
        public static final class Hsv {
            public final int hue;
            public final float saturation;
            public final float value;

            /**
             * Parameter order differs from field order: both floats come first, hue last, so
             * swapping the first two arguments silently swaps saturation and value.
             */
            public Hsv(float saturation, float value, int hue) {
                this.hue = hue;
                this.saturation = saturation;
                this.value = value;
            }

            public int hashCode() {
                // Starts from hue times 31, folds saturation in through the helper, then adds
                // value's Float.hashCode; all three fields that equals compares take part.
                int partial = oi1.d(this.saturation, Integer.hashCode(this.hue) * 31, 31);
                return Float.hashCode(this.value) + partial;
            }

            public String toString() {
                return "HSV(h=" + this.hue + ", s=" + this.saturation + ", v=" + this.value + ")";
            }

            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Hsv) {
                        Hsv that = (Hsv) other;
                        // Float.compare is used rather than ==, so NaN equals NaN while 0.0 and
                        // -0.0 count as different, consistent with Float.hashCode.
                        if (this.hue == that.hue && Float.compare(this.saturation, that.saturation) == 0 && Float.compare(this.value, that.value) == 0) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                } else {

                    return true;
                }
            }
        }
    }

    public static final class EyeAsset {
        public final String path;
        public final String uniqueName;

        public EyeAsset(String path, String uniqueName) {
            // Both arguments are passed to the null-check helper before any field is set.
            KotlinIntrinsics.checkNotNullParameter("path", path);
            KotlinIntrinsics.checkNotNullParameter("uniqueName", uniqueName);
            this.path = path;
            this.uniqueName = uniqueName;
        }

        public int hashCode() {
            // Path hash times 31 plus name hash, matching the two fields equals compares.
            return this.path.hashCode() * 31 + this.uniqueName.hashCode();
        }

        public String toString() {
            return "EyeAsset(path=" + this.path + ", uniqueName=" + this.uniqueName + ")";
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EyeAsset) {
                    EyeAsset that = (EyeAsset) other;
                    if (KotlinIntrinsics.areEqual(this.path, that.path) && KotlinIntrinsics.areEqual(this.uniqueName, that.uniqueName)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Marker type with no methods; the four kinds below carry different fields, so users tell them
     * apart by concrete class.
     */
    public interface EyeDefinition {
    }

    /**
     * Shows one asset image as it is, with no colour change.
     */
    public static final class EyeDefinitionImage implements EyeDefinition {
        public final EyeAsset eyeAsset;

        public EyeDefinitionImage(EyeAsset eyeAsset) {
            KotlinIntrinsics.checkNotNullParameter("eyeAsset", eyeAsset);
            this.eyeAsset = eyeAsset;
        }

        public String toString() {
            return "EyeDefinitionImage(eyeAsset=" + this.eyeAsset + ")";
        }

        public int hashCode() {
            // Reuses the asset's hash, so two definitions over equal assets hash alike, matching
            // equals.
            return this.eyeAsset.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EyeDefinitionImage) {
                    EyeDefinitionImage that = (EyeDefinitionImage) other;
                    if (KotlinIntrinsics.areEqual(this.eyeAsset, that.eyeAsset)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * One base image recoloured with a single Hsv.
     */
    public static final class EyeDefinitionFromImageBaseSingleColour implements EyeDefinition {
        public final EyeAsset baseEyeAsset;
        public final Hsv colour;

        public EyeDefinitionFromImageBaseSingleColour(EyeAsset baseEyeAsset, Hsv colour) {
            KotlinIntrinsics.checkNotNullParameter("baseEyeAsset", baseEyeAsset);
            KotlinIntrinsics.checkNotNullParameter("colour", colour);
            this.baseEyeAsset = baseEyeAsset;
            this.colour = colour;
        }

        public String toString() {
            return "EyeDefinitionFromImageBaseSingleColour(baseEyeAsset=" + this.baseEyeAsset + ", colour=" + this.colour + ")";
        }

        public int hashCode() {
            // Base hash times 31 plus the colour's hash, matching the two fields equals compares.
            int baseHash = this.baseEyeAsset.hashCode();
            return baseHash * 31 + this.colour.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EyeDefinitionFromImageBaseSingleColour) {
                    EyeDefinitionFromImageBaseSingleColour that = (EyeDefinitionFromImageBaseSingleColour) other;
                    if (KotlinIntrinsics.areEqual(this.baseEyeAsset, that.baseEyeAsset) && KotlinIntrinsics.areEqual(this.colour, that.colour)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * One base image with two colours. The colours are positional: equals compares colour1 with
     * colour1, so a swapped pair is a different definition, as with pair 2 (orange, red entry 2)
     * and pair 4 (red entry 2, green entry 2).
     */
    public static final class EyeDefinitionFromImageBaseDuoToneColour implements EyeDefinition {
        public final EyeAsset baseEyeAsset;
        public final Hsv colour1;
        public final Hsv colour2;

        public EyeDefinitionFromImageBaseDuoToneColour(EyeAsset baseEyeAsset, Hsv colour1, Hsv colour2) {
            KotlinIntrinsics.checkNotNullParameter("baseEyeAsset", baseEyeAsset);
            KotlinIntrinsics.checkNotNullParameter("colour1", colour1);
            KotlinIntrinsics.checkNotNullParameter("colour2", colour2);
            this.baseEyeAsset = baseEyeAsset;
            this.colour1 = colour1;
            this.colour2 = colour2;
        }

        public String toString() {
            return "EyeDefinitionFromImageBaseDuoToneColour(baseEyeAsset=" + this.baseEyeAsset + ", colour1=" + this.colour1 + ", colour2=" + this.colour2 + ")";
        }

        public int hashCode() {
            int baseHash = this.baseEyeAsset.hashCode();
            // Computes ((base * 31) + colour1) * 31 + colour2, so colour order also changes the
            // hash.
            int partial = (baseHash * 31 + this.colour1.hashCode()) * 31;
            return partial + this.colour2.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EyeDefinitionFromImageBaseDuoToneColour) {
                    EyeDefinitionFromImageBaseDuoToneColour that = (EyeDefinitionFromImageBaseDuoToneColour) other;
                    if (KotlinIntrinsics.areEqual(this.baseEyeAsset, that.baseEyeAsset) && KotlinIntrinsics.areEqual(this.colour1, that.colour1) && KotlinIntrinsics.areEqual(this.colour2, that.colour2)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * One base image with an integer direction; the catalog only builds directions 0, 1 and 2, and
     * the constructor does not check the range.
     */
    public static final class EyeDefinitionFromImageBaseRainbow implements EyeDefinition {
        public final EyeAsset baseEyeAsset;
        public final int direction;

        public EyeDefinitionFromImageBaseRainbow(EyeAsset baseEyeAsset, int direction) {
            KotlinIntrinsics.checkNotNullParameter("baseEyeAsset", baseEyeAsset);
            this.baseEyeAsset = baseEyeAsset;
            this.direction = direction;
        }

        public String toString() {
            return "EyeDefinitionFromImageBaseRainbow(baseEyeAsset=" + this.baseEyeAsset + ", direction=" + this.direction + ")";
        }

        public int hashCode() {
            int baseHash = this.baseEyeAsset.hashCode();
            // Base hash times 31 plus the direction, matching the two fields equals compares.
            return baseHash * 31 + Integer.hashCode(this.direction);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EyeDefinitionFromImageBaseRainbow) {
                    EyeDefinitionFromImageBaseRainbow that = (EyeDefinitionFromImageBaseRainbow) other;
                    // Direction is a plain int and is compared with ==; the asset goes through the
                    // equality helper.
                    if (KotlinIntrinsics.areEqual(this.baseEyeAsset, that.baseEyeAsset) && this.direction == that.direction) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }
    }
}

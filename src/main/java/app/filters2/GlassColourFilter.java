/*
 * Stores the settings of an image filter as a parameter store, keyed by fixed strings. It holds a
 * static table of four-colour palettes and per-instance default values, which the overridden
 * getDefaults returns. The static block resolves every palette colour by name once, when the class
 * is first initialised, and derives the number of colour choices from the table length. Each typed
 * getter reads one key through the inherited getParam and casts the result, so the boxed type of
 * the stored value must match the cast. getColourScheme turns the stored colour index into a
 * palette or null, and copy makes a new instance and passes it this instance's inherited params.
 */
package app.filters2;

import static app.imageutil.NamedColors.getColorByName;

import android.graphics.RectF;

import java.util.HashMap;

import app.asset.ParameterStore;

import app.palette.FourColours;

import app.selection.ImageSelection;

import app.util.iter.MapUtils;

public final class GlassColourFilter extends ParameterStore {

    /**
     * Shared by every instance and filled once in the static block. The array reference is final
     * but its slots are not, so writing into a slot changes the palette that getColourScheme
     * returns for every instance. Each entry takes four colours resolved by name through
     * getColorByName, and some entries repeat a colour; the first entry, for example, uses Gray
     * twice. An entry's position plus one is the colour index stored under colourKey.
     */
    public static final FourColours[] PALETTES;

    // one more than the palettes, for the "no colour effect" choice at index 0
    public final static int PALETTE_COUNT;

    static {
        // The 83 entries below each take one array slot, in source order. Inserting or removing an
        // entry shifts the colour index of every later palette and changes PALETTE_COUNT. Any
        // exception thrown while resolving a name here fails class initialisation, and the class
        // then cannot be used.
        PALETTES = new FourColours[] {
                new FourColours(getColorByName("Gray"), getColorByName("LightSlateGray"),
                        getColorByName("Gray"), getColorByName("DarkSlateGray")),
                new FourColours(getColorByName("Red"), getColorByName("Yellow"),
                        getColorByName("Blue"), getColorByName("Green")),
                new FourColours(getColorByName("Pink"), getColorByName("Orange"),
                        getColorByName("Cyan"), getColorByName("Yellow")),
                new FourColours(getColorByName("Red"), getColorByName("Yellow"),
                        getColorByName("Blue"), getColorByName("White")),
                new FourColours(getColorByName("Red"), getColorByName("Blue"),
                        getColorByName("Green"), getColorByName("White")),
                new FourColours(getColorByName("Green"), getColorByName("Yellow"),
                        getColorByName("Blue"), getColorByName("White")),
                new FourColours(getColorByName("DeepPink"), getColorByName("Magenta"),
                        getColorByName("Cyan"), getColorByName("Blue")),
                new FourColours(getColorByName("Red"), getColorByName("DeepPink"),
                        getColorByName("Blue"), getColorByName("DeepSkyBlue")),
                new FourColours(getColorByName("Yellow"), getColorByName("Yellow"),
                        getColorByName("Blue"), getColorByName("Cyan")),
                new FourColours(getColorByName("DarkGreen"), getColorByName("Lime"),
                        getColorByName("Blue"), getColorByName("Cyan")),
                new FourColours(getColorByName("Red"), getColorByName("DeepPink"),
                        getColorByName("Lime"), getColorByName("DarkGreen")),
                new FourColours(getColorByName("Yellow"), getColorByName("Yellow"),
                        getColorByName("Red"), getColorByName("DeepPink")),
                new FourColours(getColorByName("Salmon"), getColorByName("Gray"),
                        getColorByName("LightGray"), getColorByName("LightCoral")),
                new FourColours(getColorByName("HotPink"), getColorByName("Gray"),
                        getColorByName("LightGray"), getColorByName("LightPink")),
                new FourColours(getColorByName("CornflowerBlue"), getColorByName("Gray"),
                        getColorByName("LightGray"), getColorByName("DodgerBlue")),
                new FourColours(getColorByName("Gold"), getColorByName("Gray"),
                        getColorByName("LightGray"), getColorByName("Khaki")),
                new FourColours(getColorByName("Cyan"), getColorByName("Gray"),
                        getColorByName("LightGray"), getColorByName("Aquamarine")),
                new FourColours(getColorByName("PaleGreen"), getColorByName("Gray"),
                        getColorByName("LightGray"), getColorByName("LightGreen")),
                new FourColours(getColorByName("Magenta"), getColorByName("Cyan"),
                        getColorByName("Cyan"), getColorByName("Magenta")),
                new FourColours(getColorByName("Red"), getColorByName("Blue"),
                        getColorByName("Blue"), getColorByName("Red")),
                new FourColours(getColorByName("Yellow"), getColorByName("Blue"),
                        getColorByName("Blue"), getColorByName("Yellow")),
                new FourColours(getColorByName("Lime"), getColorByName("Blue"),
                        getColorByName("Blue"), getColorByName("Lime")),
                new FourColours(getColorByName("DeepPink"), getColorByName("Lime"),
                        getColorByName("Lime"), getColorByName("DeepPink")),
                new FourColours(getColorByName("Yellow"), getColorByName("Red"),
                        getColorByName("Red"), getColorByName("Yellow")),
                new FourColours(getColorByName("DarkRed"), getColorByName("MidnightBlue"),
                        getColorByName("Maroon"), getColorByName("DarkGreen")),
                new FourColours(getColorByName("Red"), getColorByName("LightSalmon"),
                        getColorByName("Crimson"), getColorByName("DarkRed")),
                new FourColours(getColorByName("Blue"), getColorByName("DeepSkyBlue"),
                        getColorByName("LightSkyBlue"), getColorByName("PowderBlue")),
                new FourColours(getColorByName("Lime"), getColorByName("Green"),
                        getColorByName("GreenYellow"), getColorByName("SeaGreen")),
                new FourColours(getColorByName("DeepPink"), getColorByName("MediumVioletRed"),
                        getColorByName("LightPink"), getColorByName("HotPink")),
                new FourColours(getColorByName("Magenta"), getColorByName("Purple"),
                        getColorByName("Indigo"), getColorByName("Violet")),
                new FourColours(getColorByName("Gold"), getColorByName("Yellow"),
                        getColorByName("Khaki"), getColorByName("LightYellow")),
                new FourColours(getColorByName("OrangeRed"), getColorByName("Tomato"),
                        getColorByName("DarkOrange"), getColorByName("Orange")),
                new FourColours(getColorByName("SaddleBrown"), getColorByName("Chocolate"),
                        getColorByName("DarkGoldenrod"), getColorByName("RosyBrown")),
                new FourColours(getColorByName("Teal"), getColorByName("Cyan"),
                        getColorByName("Aquamarine"), getColorByName("Turquoise")),
                new FourColours(getColorByName("Black"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Black"), getColorByName("DarkSlateGray"),
                        getColorByName("DimGray"), getColorByName("SlateGray")),
                new FourColours(getColorByName("SlateGray"), getColorByName("Gray"),
                        getColorByName("LightSlateGray"), getColorByName("Silver")),
                new FourColours(getColorByName("MistyRose"), getColorByName("AntiqueWhite"),
                        getColorByName("Beige"), getColorByName("Azure")),
                new FourColours(getColorByName("Black"), getColorByName("White"),
                        getColorByName("Black"), getColorByName("White")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("DeepPink")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("DarkMagenta")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Red")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Orange")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Blue")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Yellow")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Chocolate")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Teal")),
                new FourColours(getColorByName("Gray"), getColorByName("White"),
                        getColorByName("White"), getColorByName("Green")),
                new FourColours(getColorByName("Red"), getColorByName("DimGray"),
                        getColorByName("Red"), getColorByName("White")),
                new FourColours(getColorByName("Blue"), getColorByName("DimGray"),
                        getColorByName("Blue"), getColorByName("White")),
                new FourColours(getColorByName("Lime"), getColorByName("DimGray"),
                        getColorByName("Lime"), getColorByName("White")),
                new FourColours(getColorByName("DeepPink"), getColorByName("DimGray"),
                        getColorByName("DeepPink"), getColorByName("White")),
                new FourColours(getColorByName("Orange"), getColorByName("DimGray"),
                        getColorByName("Orange"), getColorByName("White")),
                new FourColours(getColorByName("Yellow"), getColorByName("DimGray"),
                        getColorByName("Yellow"), getColorByName("White")),
                new FourColours(getColorByName("Cyan"), getColorByName("DimGray"),
                        getColorByName("Cyan"), getColorByName("White")),
                new FourColours(getColorByName("Red"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("Blue"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("Lime"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("DeepPink"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("Orange"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("Yellow"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("Cyan"), getColorByName("DimGray"),
                        getColorByName("DimGray"), getColorByName("DimGray")),
                new FourColours(getColorByName("Red"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Blue"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Lime"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("DeepPink"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Orange"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Yellow"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Cyan"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Black"), getColorByName("Black"),
                        getColorByName("Black"), getColorByName("Black")),
                new FourColours(getColorByName("White"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("White"), getColorByName("DimGray"),
                        getColorByName("White"), getColorByName("DimGray")),
                new FourColours(getColorByName("Black"), getColorByName("Black"),
                        getColorByName("Black"), getColorByName("White")),
                new FourColours(getColorByName("Black"), getColorByName("White"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Black"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("White")),
                new FourColours(getColorByName("Black"), getColorByName("White"),
                        getColorByName("Black"), getColorByName("White")),
                new FourColours(getColorByName("DeepPink"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("Purple")),
                new FourColours(getColorByName("Red"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("Crimson")),
                new FourColours(getColorByName("DeepSkyBlue"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("Blue")),
                new FourColours(getColorByName("OrangeRed"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("Orange")),
                new FourColours(getColorByName("Cyan"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("DarkTurquoise")),
                new FourColours(getColorByName("Lime"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("LawnGreen")),
                new FourColours(getColorByName("Yellow"), getColorByName("Black"),
                        getColorByName("White"), getColorByName("Gold")),
        };
        // Must run after the array assignment because it reads the array length. With 83 palettes
        // it yields 84, covering indexes 0 through 83, so a valid colour index c satisfies 0 <= c
        // < PALETTE_COUNT.
        PALETTE_COUNT = PALETTES.length + 1;
    }

    /**
     * Returned by getName as the name of the store.
     */
    public final String storeName = "ParamStoreGlass";
    /**
     * Each setting is stored under one of these keys, and params3 and every getter use the same
     * strings, so renaming one changes where values are read and written. They are declared before
     * params3 because Java rejects a field initialiser that reads, by simple name, a field
     * declared later in the class.
     */
    public final String glassKey = "glass_fx", colourKey = "colour_fx", offsetKey = "offset",
            positionKey = "position", cropKey = "crop_selfie", contrastKey = "contrast",
            brightnessKey = "brightness", blendKey = "blend";

    /**
     * Offset, position, contrast and brightness all start at 0.5. Each value is autoboxed to Float
     * when it goes into params3, which is the type the float getters below cast back from.
     */
    public final float defaultOffset = 0.5f,
            defaultPosition = 0.5f, defaultContrast = 0.5f, defaultBrightness = 0.5f;



    /**
     * Blend starts at 1, unlike the other float settings, which start at 0.5.
     */
    public final float defaultBlend = 1f;
    /**
     * Builds the default map of this instance from eight ImageSelection pairs, one per key. The
     * colour and glass entries start at Integer 0, which getColourScheme reads as no palette, and
     * the crop entry starts as a RectF spanning 0 to 1 on both axes. Each instance builds its own
     * map and its own RectF, and getDefaults hands out this map itself, not a copy.
     */
    public final HashMap<String, Object> params3 = MapUtils.toMap(
            new ImageSelection<>(colourKey, 0),
            new ImageSelection<>(glassKey, 0),
            new ImageSelection<>(offsetKey, defaultOffset),
            new ImageSelection<>(positionKey, defaultPosition),
            new ImageSelection<>(contrastKey, defaultContrast),
            new ImageSelection<>(brightnessKey, defaultBrightness),
            new ImageSelection<>(cropKey, new RectF(0, 0, 1, 1)),
            new ImageSelection<>(blendKey, defaultBlend)
    );

    /**
     * Builds a fresh instance, which runs all the field initialisers above and so gets its own
     * params3, then passes the inherited params map of this instance to its putAll. The result is
     * typed as the base ParameterStore.
     */
    @Override
    public final ParameterStore copy() {
        ParameterStore cpy = new GlassColourFilter();
        // Only the params map is passed over. The static palettes are already shared by all
        // instances, and the keys and defaults are set by the new instance's own initialisers.
        cpy.putAll(params);
        return cpy;
    }

    /**
     * Casting the Object from getParam to float unboxes it only if it is a Float. A Double or
     * Integer stored under blendKey throws ClassCastException, and a null throws
     * NullPointerException. The defaults in params3 meet this rule because 1f boxes to Float, and
     * the same rule holds for the four float getters below.
     */
    public final float getBlend() {
        return (float) getParam(blendKey);
    }

    public final float getPosition() {
        return (float) getParam(positionKey);
    }

    public final float getOffset() {
        return (float) getParam(offsetKey);
    }

    public final float getBrightness() {
        return (float) getParam(brightnessKey);
    }

    public final float getContrast() {
        return (float) getParam(contrastKey);
    }

    // 0 means no colour scheme; higher values pick PALETTES[value - 1]
    public final FourColours getColourScheme() {
        // The cast needs an Integer under colourKey, matching the Integer 0 default; a stored Long
        // or Float would throw ClassCastException.
        int s = (int) getParam(colourKey);
        // For example, s = 1 gives PALETTES[0], the Gray and LightSlateGray entry, and s = 83
        // gives PALETTES[82], the Yellow, Black, White and Gold entry. A value of 84 or more, or
        // below 0, throws ArrayIndexOutOfBoundsException, so callers must keep the value below
        // PALETTE_COUNT. Callers must check for a null result before using it.
        return s == 0
                ? null
                : PALETTES[s - 1];
    }

    /**
     * Returns the live params3 map of this instance, so a caller that changes it alters the
     * defaults this instance reports from then on.
     */
    @Override
    public final HashMap<String, Object> getDefaults() {
        return params3;
    }

    /**
     * Always returns the constant "ParamStoreGlass", whatever values the store holds.
     */
    @Override
    public final String getName() {
        return storeName;
    }
}

package app.filters2;

import static app.imageutil.NamedColors.colorByName;

import android.graphics.RectF;

import java.util.HashMap;

import app.asset.ParameterStore;

import app.palette.FourColours;

import app.selection.ImageSelection;

import app.util.iter.MapUtils;

/**
 * This is the parameter store for the glass and colour filter. It supplies key names, defaults and
 * typed getters, and holds the palette table that the colour value indexes.
 */
public final class GlassColourFilter extends ParameterStore {

    public static final FourColours[] PALETTES;

    // one more than the palettes, for the "no colour effect" choice at index 0
    public final static int PALETTE_COUNT;

    static {
        // A palette's position in this array is part of its identity. A stored colour value v
        // selects PALETTES[v - 1], so value 1 picks the first entry and value 2 the second. Adding
        // a palette at the end keeps every existing value pointing at the same colours. Inserting,
        // removing or reordering entries shifts which palette an already stored value shows. Each
        // entry passes four names to getColorByName once, when the class is first loaded.
        PALETTES = new FourColours[] {
                new FourColours(colorByName("Gray"), colorByName("LightSlateGray"),
                        colorByName("Gray"), colorByName("DarkSlateGray")),
                new FourColours(colorByName("Red"), colorByName("Yellow"),
                        colorByName("Blue"), colorByName("Green")),
                new FourColours(colorByName("Pink"), colorByName("Orange"),
                        colorByName("Cyan"), colorByName("Yellow")),
                new FourColours(colorByName("Red"), colorByName("Yellow"),
                        colorByName("Blue"), colorByName("White")),
                new FourColours(colorByName("Red"), colorByName("Blue"),
                        colorByName("Green"), colorByName("White")),
                new FourColours(colorByName("Green"), colorByName("Yellow"),
                        colorByName("Blue"), colorByName("White")),
                new FourColours(colorByName("DeepPink"), colorByName("Magenta"),
                        colorByName("Cyan"), colorByName("Blue")),
                new FourColours(colorByName("Red"), colorByName("DeepPink"),
                        colorByName("Blue"), colorByName("DeepSkyBlue")),
                new FourColours(colorByName("Yellow"), colorByName("Yellow"),
                        colorByName("Blue"), colorByName("Cyan")),
                new FourColours(colorByName("DarkGreen"), colorByName("Lime"),
                        colorByName("Blue"), colorByName("Cyan")),
                new FourColours(colorByName("Red"), colorByName("DeepPink"),
                        colorByName("Lime"), colorByName("DarkGreen")),
                new FourColours(colorByName("Yellow"), colorByName("Yellow"),
                        colorByName("Red"), colorByName("DeepPink")),
                new FourColours(colorByName("Salmon"), colorByName("Gray"),
                        colorByName("LightGray"), colorByName("LightCoral")),
                new FourColours(colorByName("HotPink"), colorByName("Gray"),
                        colorByName("LightGray"), colorByName("LightPink")),
                new FourColours(colorByName("CornflowerBlue"), colorByName("Gray"),
                        colorByName("LightGray"), colorByName("DodgerBlue")),
                new FourColours(colorByName("Gold"), colorByName("Gray"),
                        colorByName("LightGray"), colorByName("Khaki")),
                new FourColours(colorByName("Cyan"), colorByName("Gray"),
                        colorByName("LightGray"), colorByName("Aquamarine")),
                new FourColours(colorByName("PaleGreen"), colorByName("Gray"),
                        colorByName("LightGray"), colorByName("LightGreen")),
                new FourColours(colorByName("Magenta"), colorByName("Cyan"),
                        colorByName("Cyan"), colorByName("Magenta")),
                new FourColours(colorByName("Red"), colorByName("Blue"),
                        colorByName("Blue"), colorByName("Red")),
                new FourColours(colorByName("Yellow"), colorByName("Blue"),
                        colorByName("Blue"), colorByName("Yellow")),
                new FourColours(colorByName("Lime"), colorByName("Blue"),
                        colorByName("Blue"), colorByName("Lime")),
                new FourColours(colorByName("DeepPink"), colorByName("Lime"),
                        colorByName("Lime"), colorByName("DeepPink")),
                new FourColours(colorByName("Yellow"), colorByName("Red"),
                        colorByName("Red"), colorByName("Yellow")),
                new FourColours(colorByName("DarkRed"), colorByName("MidnightBlue"),
                        colorByName("Maroon"), colorByName("DarkGreen")),
                new FourColours(colorByName("Red"), colorByName("LightSalmon"),
                        colorByName("Crimson"), colorByName("DarkRed")),
                new FourColours(colorByName("Blue"), colorByName("DeepSkyBlue"),
                        colorByName("LightSkyBlue"), colorByName("PowderBlue")),
                new FourColours(colorByName("Lime"), colorByName("Green"),
                        colorByName("GreenYellow"), colorByName("SeaGreen")),
                new FourColours(colorByName("DeepPink"), colorByName("MediumVioletRed"),
                        colorByName("LightPink"), colorByName("HotPink")),
                new FourColours(colorByName("Magenta"), colorByName("Purple"),
                        colorByName("Indigo"), colorByName("Violet")),
                new FourColours(colorByName("Gold"), colorByName("Yellow"),
                        colorByName("Khaki"), colorByName("LightYellow")),
                new FourColours(colorByName("OrangeRed"), colorByName("Tomato"),
                        colorByName("DarkOrange"), colorByName("Orange")),
                new FourColours(colorByName("SaddleBrown"), colorByName("Chocolate"),
                        colorByName("DarkGoldenrod"), colorByName("RosyBrown")),
                new FourColours(colorByName("Teal"), colorByName("Cyan"),
                        colorByName("Aquamarine"), colorByName("Turquoise")),
                new FourColours(colorByName("Black"), colorByName("Black"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Black"), colorByName("DarkSlateGray"),
                        colorByName("DimGray"), colorByName("SlateGray")),
                new FourColours(colorByName("SlateGray"), colorByName("Gray"),
                        colorByName("LightSlateGray"), colorByName("Silver")),
                new FourColours(colorByName("MistyRose"), colorByName("AntiqueWhite"),
                        colorByName("Beige"), colorByName("Azure")),
                new FourColours(colorByName("Black"), colorByName("White"),
                        colorByName("Black"), colorByName("White")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("DeepPink")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("DarkMagenta")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Red")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Orange")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Blue")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Yellow")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Chocolate")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Teal")),
                new FourColours(colorByName("Gray"), colorByName("White"),
                        colorByName("White"), colorByName("Green")),
                new FourColours(colorByName("Red"), colorByName("DimGray"),
                        colorByName("Red"), colorByName("White")),
                new FourColours(colorByName("Blue"), colorByName("DimGray"),
                        colorByName("Blue"), colorByName("White")),
                new FourColours(colorByName("Lime"), colorByName("DimGray"),
                        colorByName("Lime"), colorByName("White")),
                new FourColours(colorByName("DeepPink"), colorByName("DimGray"),
                        colorByName("DeepPink"), colorByName("White")),
                new FourColours(colorByName("Orange"), colorByName("DimGray"),
                        colorByName("Orange"), colorByName("White")),
                new FourColours(colorByName("Yellow"), colorByName("DimGray"),
                        colorByName("Yellow"), colorByName("White")),
                new FourColours(colorByName("Cyan"), colorByName("DimGray"),
                        colorByName("Cyan"), colorByName("White")),
                new FourColours(colorByName("Red"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("Blue"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("Lime"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("DeepPink"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("Orange"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("Yellow"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("Cyan"), colorByName("DimGray"),
                        colorByName("DimGray"), colorByName("DimGray")),
                new FourColours(colorByName("Red"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Blue"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Lime"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("DeepPink"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Orange"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Yellow"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Cyan"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Black"), colorByName("Black"),
                        colorByName("Black"), colorByName("Black")),
                new FourColours(colorByName("White"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("White"), colorByName("DimGray"),
                        colorByName("White"), colorByName("DimGray")),
                new FourColours(colorByName("Black"), colorByName("Black"),
                        colorByName("Black"), colorByName("White")),
                new FourColours(colorByName("Black"), colorByName("White"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Black"), colorByName("Black"),
                        colorByName("White"), colorByName("White")),
                new FourColours(colorByName("Black"), colorByName("White"),
                        colorByName("Black"), colorByName("White")),
                new FourColours(colorByName("DeepPink"), colorByName("Black"),
                        colorByName("White"), colorByName("Purple")),
                new FourColours(colorByName("Red"), colorByName("Black"),
                        colorByName("White"), colorByName("Crimson")),
                new FourColours(colorByName("DeepSkyBlue"), colorByName("Black"),
                        colorByName("White"), colorByName("Blue")),
                new FourColours(colorByName("OrangeRed"), colorByName("Black"),
                        colorByName("White"), colorByName("Orange")),
                new FourColours(colorByName("Cyan"), colorByName("Black"),
                        colorByName("White"), colorByName("DarkTurquoise")),
                new FourColours(colorByName("Lime"), colorByName("Black"),
                        colorByName("White"), colorByName("LawnGreen")),
                new FourColours(colorByName("Yellow"), colorByName("Black"),
                        colorByName("White"), colorByName("Gold")),
        };
        // This count includes the "no colour effect" choice, so the highest valid colour value is
        // PALETTE_COUNT - 1. That value equals PALETTES.length and selects the last palette. It
        // must be assigned after PALETTES, since it reads that array's length.
        PALETTE_COUNT = PALETTES.length + 1;
    }

    /**
     * getName returns this string, so fresh instances and copies all report the same name.
     */
    public final String storeName = "ParamStoreGlass";
    /**
     * These strings serve as the map keys both in params3 and in the getters. Editing one here
     * changes it in both places at once.
     */
    public final String glassKey = "glass_fx", colourKey = "colour_fx", offsetKey = "offset",
            positionKey = "position", cropKey = "crop_selfie", contrastKey = "contrast",
            brightnessKey = "brightness", blendKey = "blend";

    public final float defaultOffset = 0.5f,
            defaultPosition = 0.5f, defaultContrast = 0.5f, defaultBrightness = 0.5f;



    public final float defaultBlend = 1f;
    /**
     * Holds one default for each key the getters read. Colour and glass both start at 0, which for
     * colour means no palette. The crop default RectF(0, 0, 1, 1) spans 0 to 1 on both axes.
     * Offset, position, contrast and brightness start halfway at 0.5, while blend starts at 1.
     * Each instance builds its own map.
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

    @Override
    public final ParameterStore copy() {
        // The copy is built as a GlassColourFilter so that getName and getDefaults on it return
        // this class's store name and default map. putAll then brings over the current entries
        // from params.
        ParameterStore cpy = new GlassColourFilter();
        cpy.putAll(params);
        return cpy;
    }

    /**
     * The float getters read back whatever is stored under their key. The defaults here are float
     * literals, so they are held as Float.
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
        // The default stored under colourKey is the int 0, held as an Integer, and it is read back
        // here as an int.
        int s = (int) getParam(colourKey);
        // Valid colour values run from 0 to PALETTE_COUNT - 1. A value of 0 yields null, so
        // callers must handle a missing scheme. A negative value, or one of PALETTE_COUNT or more,
        // throws ArrayIndexOutOfBoundsException.
        return s == 0
                ? null
                : PALETTES[s - 1];
    }

    @Override
    public final HashMap<String, Object> getDefaults() {
        // Returns this instance's own params3 rather than a new map, so a change made to the
        // returned map also changes this store's defaults.
        return params3;
    }

    @Override
    public final String getName() {
        return storeName;
    }
}

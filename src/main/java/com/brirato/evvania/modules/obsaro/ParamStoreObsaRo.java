/*
 * Holds the colour-tint settings over a map of defaults: integer indexes for the background mode
 * and the palette, floats for contrast, brightness and blend, and a RectF crop. The accessors cast
 * each stored value back to its type. mode() and colours() turn a stored index into a Mode
 * constant or into an entry of ColourPalettes.palettes.
 */
package com.brirato.evvania.modules.obsaro;

import android.graphics.RectF;

import app.asset.ParameterStore;
import app.palette.ColourPalettes;
import app.palette.FourColours;

import java.util.HashMap;

/**
 * The colour-tint parameters: the background mode and the palette as indexes, contrast, brightness and blend as
 * fractions 0..1 (what the sliders show), and the crop as fractions of the selfie.
 */
public final class ParamStoreObsaRo extends ParameterStore {

    /** The background styles, in the order of the background chooser's grid. */
    public enum Mode { TINT, BLUR, GRADIENT, GRADIENT_TINT_GREY, GRADIENT_TINT_GRAD, WHITE, BLACK, MID }

    /**
     * Every default sits at 0.5, the middle of its slider.
     */
    public static final float CONTRAST_DEFAULT = 0.5f, BRIGHTNESS_DEFAULT = 0.5f, BLEND_DEFAULT = 0.5f;
    /**
     * The LOW, BRIGHT and VIVID lines each hold a contrast, brightness and blend triple. LOW keeps
     * brightness at the 0.5 default, while BRIGHT and VIVID drop it to 0.4.
     */
    public static final float CONTRAST_LOW = 0.3f, BRIGHTNESS_LOW = 0.5f, BLEND_LOW = 0.3f;
    public static final float CONTRAST_BRIGHT = 0.6f, BRIGHTNESS_BRIGHT = 0.4f, BLEND_BRIGHT = 0.75f;
    public static final float CONTRAST_VIVID = 1.0f, BRIGHTNESS_VIVID = 0.4f, BLEND_VIVID = 1.0f;

    public final String bgKey = "bg", colourKey = "colour", contrastKey = "contrast",
            brightnessKey = "brightness", blendKey = "blend", cropKey = "crop_selfie";

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreObsaRo() {
        defaults.put(bgKey, 0);
        defaults.put(colourKey, 0);
        defaults.put(contrastKey, CONTRAST_DEFAULT);
        defaults.put(brightnessKey, BRIGHTNESS_DEFAULT);
        defaults.put(blendKey, BLEND_DEFAULT);
        // The full rect from 0,0 to 1,1 leaves the whole selfie uncropped.
        defaults.put(cropKey, new RectF(0f, 0f, 1f, 1f));
    }

    @Override
    public ParameterStore copy() {
        ParamStoreObsaRo store = new ParamStoreObsaRo();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreObsaRo";
    }

    public Mode mode() {
        // An index of 0 gives TINT; an index of 8 or more throws ArrayIndexOutOfBoundsException.
        return Mode.values()[(Integer) getParam(bgKey)];
    }

    public FourColours colours() {
        return ColourPalettes.palettes[(Integer) getParam(colourKey)];
    }

    public float contrast() {
        return (Float) getParam(contrastKey);
    }

    public float brightness() {
        return (Float) getParam(brightnessKey);
    }

    public float blend() {
        return (Float) getParam(blendKey);
    }
}

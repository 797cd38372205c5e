/*
 * Holds the tri-tone settings as key/value entries over a defaults map, which each new store fills
 * from preset palette 0. mode(), brightness() and contrast() cast the stored values to their
 * types. copy() builds a fresh store and copies the current values over its defaults.
 */
package com.brirato.evvania.modules.tritone;

import android.graphics.RectF;

import app.asset.ParameterStore;
import app.palette.PresetPalettes;
import app.palette.TriToneColours;

import com.brirato.galberio.R;

import java.util.HashMap;

/**
 * The tri-tone parameters: the background style as an index, the light, mid and dark colours (Rgb), brightness and
 * contrast as fractions 0..1 (what the sliders show), and the crop as fractions of the selfie.
 */
public final class ParamStoreTriTone extends ParameterStore {

    /** The background styles, in the order of the background chooser's grid. */
    public enum BgStyle {
        /**
         * mode() picks a style by its index in this declaration order (0 to 15), so reordering the
         * constants changes which style a stored index means.
         */
        Normal(R.string.tritone_bg_soft_blur), Color(R.string.tritone_bg_toned), Blur(R.string.tritone_bg_blur),
        Black(R.string.tritone_bg_dark_selfie), Darker(R.string.tritone_bg_darker_selfie),
        White(R.string.tritone_bg_black), Grey(R.string.tritone_bg_grey), Grey0(R.string.tritone_bg_white),
        WhiteTop(R.string.tritone_bg_gradient_top), BlackTop(R.string.tritone_bg_gradient_top_reversed),
        WhiteBottom(R.string.tritone_bg_gradient_bottom), BlackBottom(R.string.tritone_bg_gradient_bottom_reversed),
        WhiteLeft(R.string.tritone_bg_gradient_left), BlackLeft(R.string.tritone_bg_gradient_left_reversed),
        WhiteRight(R.string.tritone_bg_gradient_right), BlackRight(R.string.tritone_bg_gradient_right_reversed);

        public final int labelRes;

        BgStyle(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    public final String bgStyleKey = "bg", lightKey = "light", midKey = "mid", darkKey = "dark",
            brightnessKey = "brightness", contrastKey = "contrast", cropKey = "crop_selfie";

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreTriTone() {
        // Palette 0 is read once per store, and its three colours become the defaults.
        TriToneColours colours = PresetPalettes.getPalette(0);
        defaults.put(bgStyleKey, 0);
        defaults.put(lightKey, colours.lightColour);
        defaults.put(midKey, colours.midColour);
        defaults.put(darkKey, colours.darkColour);
        defaults.put(brightnessKey, 0.5f);
        defaults.put(contrastKey, 0.5f);
        // Left 0, top 0, right 1, bottom 1 covers the whole selfie, so the default is no crop.
        defaults.put(cropKey, new RectF(0f, 0f, 1f, 1f));
    }

    @Override
    public ParamStoreTriTone copy() {
        ParamStoreTriTone store = new ParamStoreTriTone();
        // The new store's constructor has already set its defaults, and putAll then lays this
        // store's current values over them.
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreTriTone";
    }

    public BgStyle mode() {
        // A stored value outside 0..15 throws ArrayIndexOutOfBoundsException, and a value that is
        // not an Integer throws ClassCastException.
        return BgStyle.values()[(Integer) getParam(bgStyleKey)];
    }

    public float brightness() {
        // The stored value must be a Float; a Double, for example, fails the cast.
        return (Float) getParam(brightnessKey);
    }

    public float contrast() {
        return (Float) getParam(contrastKey);
    }
}

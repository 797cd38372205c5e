package com.brirato.evvania.modules.lanririx;

import android.graphics.RectF;

import java.util.HashMap;

import app.asset.ParameterStore;

/**
 * The pixel-stretch module's parameters: the shape pattern and its size, the colour profile and amount of the
 * colour map, the background behind the person and the crop of the selfie. Choices are held as their ordinals.
 */
public final class ParamStoreLanriRix extends ParameterStore {

    /** The shape that the selfie's colours are stretched into, in the order the shape chooser shows them. */
    public enum FilterStyle {
        RADIAL, RING1, RING2, RING3, F5, F6, F7, F8, F4, HORIZONTAL, VERTICAL, DIAGONAL1, DIAGONAL2
    }

    /** What shows behind the person where the pattern lets it through. */
    public enum BackgroundOption {
        MIRROR, GREYSCALE, WHITE, BLACK
    }

    public final String colourProfileKey = "colour_profile", filterStyleKey = "filter_style",
            backgroundOptionKey = "background_option", shapeValueKey = "shape_value",
            colourMapValueKey = "colour_map_value", cropRectKey = "crop_rect";

    private final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreLanriRix() {
        defaults.put(colourProfileKey, 0);
        defaults.put(filterStyleKey, 0);
        defaults.put(backgroundOptionKey, 0);
        defaults.put(shapeValueKey, 0.5f);
        defaults.put(colourMapValueKey, 0.5f);
        defaults.put(cropRectKey, new RectF(0f, 0f, 1f, 1f));
    }

    /** The colour profile, 0 to 2. */
    public int getColourProfile() {
        return (int) getParam(colourProfileKey);
    }

    public void setColourProfile(int profile) {
        setParam(colourProfileKey, profile);
    }

    public FilterStyle getFilterStyle() {
        return FilterStyle.values()[(int) getParam(filterStyleKey)];
    }

    public BackgroundOption getBackgroundOption() {
        return BackgroundOption.values()[(int) getParam(backgroundOptionKey)];
    }

    /** The size of the shape, 0 to 1. */
    public float getShapeValue() {
        return (float) getParam(shapeValueKey);
    }

    /** The amount of the colour map over the background, 0 to 1. */
    public float getColourMapValue() {
        return (float) getParam(colourMapValueKey);
    }

    @Override
    public ParamStoreLanriRix copy() {
        ParamStoreLanriRix copy = new ParamStoreLanriRix();
        copy.putAll(params);
        return copy;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreLanriRix";
    }
}

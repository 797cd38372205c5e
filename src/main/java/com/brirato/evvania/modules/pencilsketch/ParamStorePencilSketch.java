package com.brirato.evvania.modules.pencilsketch;

import android.graphics.RectF;

import app.asset.ParameterStore;

import java.util.HashMap;

/**
 * The pencil-sketch parameters: the background style as an index, the stroke strength (the blur of the dodge
 * layer) as a fraction 0..1, and the crop as fractions of the selfie.
 */
public final class ParamStorePencilSketch extends ParameterStore {

    /** The backgrounds, in the order of the background chooser's grid. */
    public enum BackgroundStyle {
        NONE, WHITE, COLOUR, GREY, BLACK, MIDGREY, BLANKPAGE, PINKPAGE, BLUEPAGE, MINTPAGE,
        CANVAS_BLANKPAGE, MASKED_BLANKPAGE, CANVAS_BLUEPAGE, MASKED_BLUEPAGE, CANVAS_PINKPAGE, MASKED_PINKPAGE,
        CANVAS_MINTPAGE, MASKED_MINTPAGE
    }

    public final String paramBackground = "bg", paramCrop = "crop_selfie", paramBlur = "blur";
    public final String bgKey = paramBackground, cropKey = paramCrop;

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStorePencilSketch() {
        defaults.put(paramBackground, BackgroundStyle.NONE.ordinal());
        defaults.put(paramCrop, new RectF(0f, 0f, 1f, 1f));
        defaults.put(paramBlur, 0.5f);
    }

    @Override
    public ParameterStore copy() {
        ParamStorePencilSketch store = new ParamStorePencilSketch();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStorePencilSketch";
    }

    public BackgroundStyle backgroundStyle() {
        return BackgroundStyle.values()[(Integer) getParam(paramBackground)];
    }

    public float blurAmount() {
        return (Float) getParam(paramBlur);
    }

    /** The stroke strength, which the sketch's blur follows. */
    public float getStrength() {
        return blurAmount();
    }
}

package com.brirato.evvania.modules.dispersion;

import android.graphics.RectF;

import app.asset.ParameterStore;

import java.util.HashMap;

/**
 * The dispersion parameters: the direction the person breaks up towards (an index into Direction, set by the
 * chooser and by the settings' spinner), the amount (the brushes' size, 0..1 as the bar shows), the brush pictures,
 * the crop as fractions of the selfie, and the intensity and saturation that the soak test varies.
 */
public final class ParamStoreDispersion extends ParameterStore {

    /** Where the brush strokes go, in the order of the chooser and of R.array.dispersion_directions. */
    public enum Direction { ALL, LEFT, RIGHT, UP, DOWN }

    public final String directionKey = "direction", modeKey = directionKey, amountKey = "amount",
            intensityKey = "intensity", saturationKey = "saturation", cropKey = "crop",
            erodeKey = "brush_erode", disperseKey = "brush_disperse";

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreDispersion() {
        defaults.put(directionKey, 0);
        defaults.put(amountKey, 0.5f);
        defaults.put(intensityKey, 2);
        defaults.put(saturationKey, 0.5f);
        defaults.put(cropKey, new RectF(0f, 0f, 1f, 1f));
        defaults.put(erodeKey, "file:///android_asset/dispersion/brush_erode.png");
        defaults.put(disperseKey, "file:///android_asset/dispersion/brush_disperse.png");
    }

    @Override
    public ParameterStore copy() {
        ParamStoreDispersion store = new ParamStoreDispersion();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreDispersion";
    }

    public int getDirectionIndex() {
        return (Integer) getParam(directionKey);
    }

    public float getSize() {
        return (Float) getParam(amountKey);
    }
}

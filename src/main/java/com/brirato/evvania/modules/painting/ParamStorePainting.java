package com.brirato.evvania.modules.painting;

import android.graphics.RectF;

import app.asset.ParameterStore;

import java.util.HashMap;

/**
 * The painting parameters: the background as an index, highlights and shadows as fractions 0..1 (what the
 * sliders show), and the crop as fractions of the selfie.
 */
public final class ParamStorePainting extends ParameterStore {

    /**
     * The backgrounds, in the order of the background chooser's grid; the renderer takes the first four from the
     * textures t0..t3, the next three are plain colours, ORIGINAL keeps the painted background and SELFIE puts the
     * photo behind the painted subject.
     */
    public enum PaintingBgOption { LIGHTER, LIGHT, DARK, DARKER, WHITE, BLACK, GREY, ORIGINAL, SELFIE }

    public final String bgKey = "bg", highlightsKey = "highlights", shadowsKey = "shadows",
            cropRectKey = "crop_selfie";

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStorePainting() {
        defaults.put(bgKey, PaintingBgOption.ORIGINAL.ordinal());
        defaults.put(highlightsKey, 0.5f);
        defaults.put(shadowsKey, 0.5f);
        defaults.put(cropRectKey, new RectF(0f, 0f, 1f, 1f));
    }

    @Override
    public ParameterStore copy() {
        ParamStorePainting store = new ParamStorePainting();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStorePainting";
    }

    /** The values set on this store. */
    public HashMap<String, Object> dump() {
        return params;
    }

    public PaintingBgOption getBackground() {
        return PaintingBgOption.values()[(Integer) getParam(bgKey)];
    }

    public float getHighlights() {
        return (Float) getParam(highlightsKey);
    }

    public float getShadows() {
        return (Float) getParam(shadowsKey);
    }
}

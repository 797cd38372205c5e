package com.brirato.evvania.modules.neonlight;

import android.graphics.RectF;

import app.asset.ParameterStore;
import app.palette.ColourPalettes;
import app.palette.FourColours;

import java.util.HashMap;

/**
 * The neon-light parameters: background, palette and shape as indexes; brightness, contrast and the shape's x, y,
 * scale and rotation as fractions 0..1 (what the sliders show); the crop as fractions of the selfie.
 */
public final class ParamStoreNeonLight extends ParameterStore {

    /** The backgrounds, in the order of the background chooser's grid. */
    public enum BackgroundMode {
        SELFIE_AS_BG, GRADIENT_REVERSED_STYLE_3, PURE_BLACK, SELFIE_DARK, SELFIE_DARKER, BLACK, GREY, WHITE,
        GRADIENT_STYLE_0, GRADIENT_REVERSED_STYLE_0, GRADIENT_STYLE_1, GRADIENT_REVERSED_STYLE_1, GRADIENT_STYLE_2,
        GRADIENT_REVERSED_STYLE_2, GRADIENT_STYLE_3
    }

    /**
     * The neon shapes, in the order of the shape chooser's grid: triangle, ring or quad, each placed over the person
     * (woven: partly behind), behind or in front.
     */
    public enum ShapeKind { TRIANGLE_100, TRIANGLE_50, TRIANGLE_25, RING_100, RING_50, RING_25, QUAD_100, QUAD_50, QUAD_25 }

    public static final int paletteCount = ColourPalettes.INSTANCE.getPaletteCount();

    public final String backgroundKey = "bg", colourKey = "colour", shapeKey = "shape", cropKey = "crop_selfie",
            brightnessKey = "brightness", contrastKey = "contrast", xKey = "x", yKey = "y", scaleKey = "scale",
            rotationKey = "rotation";

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreNeonLight() {
        defaults.put(backgroundKey, 0);
        defaults.put(colourKey, 0);
        defaults.put(shapeKey, 0);
        defaults.put(cropKey, new RectF(0f, 0f, 1f, 1f));
        for (String key : new String[]{brightnessKey, contrastKey, xKey, yKey, scaleKey, rotationKey}) {
            defaults.put(key, 0.5f);
        }
    }

    @Override
    public ParamStoreNeonLight copy() {
        ParamStoreNeonLight store = new ParamStoreNeonLight();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreNeonLight";
    }

    public BackgroundMode getBackgroundMode() {
        return BackgroundMode.values()[(Integer) getParam(backgroundKey)];
    }

    public FourColours getColours() {
        return ColourPalettes.palettes[(Integer) getParam(colourKey)];
    }

    public ShapeKind getShapeKind() {
        return ShapeKind.values()[(Integer) getParam(shapeKey)];
    }

    public float brightness() {
        return (Float) getParam(brightnessKey);
    }

    public float contrast() {
        return (Float) getParam(contrastKey);
    }

    public float x() {
        return (Float) getParam(xKey);
    }

    public float y() {
        return (Float) getParam(yKey);
    }

    public float scale() {
        return (Float) getParam(scaleKey);
    }

    public float rotation() {
        return (Float) getParam(rotationKey);
    }
}

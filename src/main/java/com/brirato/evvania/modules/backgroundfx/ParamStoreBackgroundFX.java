package com.brirato.evvania.modules.backgroundfx;

import android.graphics.RectF;

import app.asset.ParameterStore;

import com.brirato.galberio.R;

import java.util.HashMap;

/**
 * The background-effect parameters: the mode as an index into Mode, its two tuning values as fractions 0..1 (what
 * the settings' bars show), and the crop as fractions of the selfie.
 */
public final class ParamStoreBackgroundFX extends ParameterStore {

    /** The background effects, in the order of the chooser's grid, each with its label and how many bars tune it. */
    public enum Mode {
        REPEAT(R.string.bgfx_repeat, 1), MONO(R.string.bgfx_mono, 0), MONO_REPEAT(R.string.bgfx_mono_repeat, 1),
        WARP_RIPPLES(R.string.bgfx_warp_ripples, 2), WARP_WHIRL(R.string.bgfx_warp_whirl, 2),
        PIXELATE(R.string.bgfx_pixelate, 1), REPEAT_ROTATE(R.string.bgfx_repeat_rotate, 2),
        SQUARE_DISPLACE(R.string.bgfx_square_displace, 1), NOISE_DISPLACE(R.string.bgfx_noise_displace, 1),
        POLAR_PIXELATE(R.string.bgfx_polar_pixelate, 1), SIMPLE_BLUR(R.string.bgfx_simple_blur, 1),
        WARP_WAVE0(R.string.bgfx_warp_wave0, 2), WARP_WAVE1(R.string.bgfx_warp_wave1, 2),
        WARP_WAVE2(R.string.bgfx_warp_wave2, 2), ZOOM_LIGHTER(R.string.bgfx_zoom_lighter, 2),
        LENS_EFFECT(R.string.bgfx_lens_effect, 2), FISH_EYE(R.string.bgfx_fish_eye, 2),
        INVERSION(R.string.bgfx_inversion, 1), OIL_PASTEL(R.string.bgfx_oil_pastel, 0),
        ZOOM_NORMAL(R.string.bgfx_zoom_normal, 0);

        public final int labelResId;
        public final int sliderCount;

        Mode(int labelResId, int sliderCount) {
            this.labelResId = labelResId;
            this.sliderCount = sliderCount;
        }
    }

    public final String modeKey = "mode", param1Key = "param1", param2Key = "param2", cropKey = "crop";

    /** The tuning values that a newly chosen mode starts from. */
    public final float firstValue = 0.5f, secondValue = 0.5f;

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreBackgroundFX() {
        defaults.put(modeKey, 0);
        defaults.put(param1Key, firstValue);
        defaults.put(param2Key, secondValue);
        defaults.put(cropKey, new RectF(0f, 0f, 1f, 1f));
    }

    @Override
    public ParameterStore copy() {
        ParamStoreBackgroundFX store = new ParamStoreBackgroundFX();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreBackgroundFX";
    }

    public Mode getMode() {
        return Mode.values()[(Integer) getParam(modeKey)];
    }

    public float getParam1() {
        return (Float) getParam(param1Key);
    }

    public float getParam2() {
        return (Float) getParam(param2Key);
    }
}

/*
 * Holds the duotone-texture effect's parameters under fixed string keys, with defaults for two
 * colour profiles, contrast, brightness, texture path, crop offset and crop mode. Sliders write
 * floats through setParam and the typed getters read them back by unboxing, so each key must keep
 * the type of its default.
 */
package app.duotone2;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.asset.ParameterStore;

import app.palette.ColorCombos;
import app.palette.DuoToneFX;
import app.palette.ParamValue;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class DuoToneTextureParams extends ParameterStore {
    public final String storeName;
    public final String lcpKey;
    public final String dcpKey;
    public final String contrastKey;
    public final String brightnessKey;
    public final String textureKey;
    public final String cropOffsetKey;
    public final String cropModeKey;
    @NonNull public final HashMap<String, Object> defaults;

    public DuoToneTextureParams() {
        storeName = "ParamStoreDuoToneTexture";
        lcpKey = "LCP";
        dcpKey = "DCP";
        contrastKey = "Contrast";
        brightnessKey = "Brightness";
        textureKey = "Texture";
        cropOffsetKey = "cropoffset";
        cropModeKey = "cropmode";

        // Both profile defaults come from the first accent combo: the light profile for LCP and
        // the dark profile for DCP.
        DuoToneFX combo = ColorCombos.accentCombos[0];
        ParamValue selection = combo.lightProfile;

        defaults = MapsKt.hashMapOf(
            new Pair<>(lcpKey, selection),
            new Pair<>(dcpKey, combo.darkProfile),
            new Pair<>(contrastKey, 0.6f),
            new Pair<>(brightnessKey, 0.4f),
            new Pair<>(textureKey, "file:///android_asset/textures/recommended/grunge-2667529_1920.jpg"),
            new Pair<>(cropOffsetKey, 0.5f),
            new Pair<>(cropModeKey, 0)
        );
    }

    @NonNull
    @Override public String getName() {
        return storeName;
    }

    @NonNull
    @Override public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @NonNull
    @Override
    public ParameterStore copy() {
        // The copy starts from a fresh store that has its own defaults, then uses putAll to lay
        // this store's current values over them.
        ParameterStore pars = new DuoToneTextureParams();
        pars.putAll(this.params);
        return pars;
    }

    public final float getContrast() {
        // A value under this key that is not a Float throws ClassCastException, and a null value
        // throws NullPointerException when it is unboxed.
        return (Float) getParam(contrastKey);
    }

    public final float getBrightness() {
        return (Float) getParam(brightnessKey);
    }

    public final float getCropOffset() {
        return (Float) getParam(cropOffsetKey);
    }

    public final int getCropMode() {
        return (Integer) getParam(cropModeKey);
    }
}

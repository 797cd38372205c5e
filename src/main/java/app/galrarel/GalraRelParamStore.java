/*
 * Stores the scene-blend settings under fixed string keys, with defaults for the foreground and
 * background effect indices, the crop amount, the crop mode and the scene image path. The typed
 * getters read through getParam and cast to a boxed type. Callers must therefore write Integer
 * values for the effect and mode keys and a Float for crop.
 */
package app.galrarel;

import app.asset.ParameterStore;

import java.util.HashMap;

import app.selection.ImageSelection;

import app.util.iter.MapUtils;

public final class GalraRelParamStore extends ParameterStore {
    public final HashMap<String, Object> defaults;
    public final String backgroundFxKey;
    public final String cropKey;
    public final String storeName;
    public final String cropModeKey;
    public final String sceneKey;
    public final String foregroundFxKey;

    public GalraRelParamStore() {
        this.storeName = "ParamStoreGalraRel";
        this.foregroundFxKey = "FGFX";
        this.backgroundFxKey = "BGFX";
        this.cropKey = "crop";
        this.cropModeKey = "cropmode";
        this.sceneKey = "SCENE";
        // These keys repeat the key fields' literal values, so renaming a key field means changing
        // it here too. The crop default of 0.5 sits in the middle of the 0 to 1 range that the
        // seek bar writes.
        this.defaults = MapUtils.toMap(new ImageSelection<>("FGFX", 0), new ImageSelection<>("BGFX", 2), new ImageSelection<>("crop", Float.valueOf(0.5f)), new ImageSelection<>("cropmode", 0), new ImageSelection<>("SCENE", "file:///android_asset/scenes/recommended/wall-21534_1920.jpg"));
    }

    @Override // app.asset.ParameterStore
    public final HashMap<String, Object> getDefaults() {
        return this.defaults;
    }

    @Override // app.asset.ParameterStore
    public final String getName() {
        return this.storeName;
    }

    @Override // app.asset.ParameterStore
    public final GalraRelParamStore copy() {
        GalraRelParamStore galraRelParamStore = new GalraRelParamStore();
        // The new store's constructor sets up the same keys and defaults, and then this store's
        // params are handed to it.
        galraRelParamStore.putAll(this.params);
        return galraRelParamStore;
    }

    public final int getBackgroundFx() {
        // If getParam returns null, unboxing throws NullPointerException. A value of any other
        // type throws ClassCastException.
        return (Integer) getParam(this.backgroundFxKey);
    }

    public final float getCrop() {
        return (Float) getParam(this.cropKey);
    }

    public final int getCropMode() {
        return (Integer) getParam(this.cropModeKey);
    }

    public final int getForegroundFx() {
        return (Integer) getParam(this.foregroundFxKey);
    }
}

package com.brirato.evvania.modules.galrarel.sceneblendpro;

import android.graphics.RectF;

import app.asset.ParameterStore;
import app.scenes.FaceMaskFx;

import java.util.HashMap;
import java.util.Random;

/**
 * Parameters of the scene blend pro module: the scene's path, the selfie and scene crops as fractions of each
 * picture, and the foreground, background and face layers' effects as SelfieEffectType ordinals.
 */
public final class ParamStoreGalraRelPro extends ParameterStore {
    public final String imageKey = "ProScene";
    public final String selfieCropKey = "selfie_crop";
    public final String sceneCropKey = "scene_crop";
    public final String foregroundKey = "FG";
    public final String backgroundKey = "BG";
    public final String faceMaskKey = "FACE";
    public final String faceMaskTypeKey = "FACE_MASK_TYPE";
    public final String sceneIndexKey = "SCENE_INDEX";
    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreGalraRelPro() {
        defaults.put(imageKey, "file:///android_asset/scenes/recommended/wall-21534_1920.jpg");
        defaults.put(selfieCropKey, new RectF(0f, 0f, 1f, 1f));
        defaults.put(sceneCropKey, new RectF(0f, 0f, 1f, 1f));
        defaults.put(foregroundKey, FaceMaskFx.SelfieEffectType.ORIGINAL.ordinal());
        defaults.put(backgroundKey, FaceMaskFx.SelfieEffectType.ORIGINAL1.ordinal());
        defaults.put(faceMaskKey, FaceMaskFx.SelfieEffectType.ORIGINAL.ordinal());
        defaults.put(faceMaskTypeKey, FaceMaskFx.FaceMaskType.CIRCLE_MASK.ordinal());
        defaults.put(sceneIndexKey, 0);
    }

    @Override
    public ParameterStore copy() {
        ParamStoreGalraRelPro store = new ParamStoreGalraRelPro();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreGalraRelPro";
    }

    public RectF selfieRect() {
        return (RectF) getParam(selfieCropKey);
    }

    /** The foreground chooser's position i: FaceMaskFx.foregrounds[i]. */
    public void selectForeground(int i) {
        setParam(foregroundKey, FaceMaskFx.INSTANCE.getForegrounds().get(i).ordinal());
    }

    /** The face layer's position i: FaceMaskFx.masks[i]. */
    public void selectMask(int i) {
        setParam(faceMaskKey, FaceMaskFx.INSTANCE.getMasks().get(i).ordinal());
    }

    /** A crop of at least a quarter of each side, anywhere within the picture. */
    public RectF randomCrop(Random random) {
        float width = 0.25f + 0.75f * random.nextFloat();
        float height = 0.25f + 0.75f * random.nextFloat();
        float left = (1f - width) * random.nextFloat();
        float top = (1f - height) * random.nextFloat();
        return new RectF(left, top, left + width, top + height);
    }
}

package com.brirato.evvania.modules.cydabex;

import android.graphics.RectF;

import app.asset.ParameterStore;

import com.brirato.galberio.R;

import java.util.HashMap;

import kotlin.Pair;

/**
 * The eye-colour parameters: each eye's choice as a (category, item) pair of CydaBexCatalog, the
 * chooser's thumbnail choice, the background filter, blend and size as fractions 0..1 (what the
 * sliders show), and the crop as fractions of the selfie.
 */
public final class ParamStoreCydaBex extends ParameterStore {

    /** The background treatments, in the order of the filter chooser's grid. */
    public enum FilterType {
        NONE(R.string.cydabex_filter_none), GREYSCALE(R.string.cydabex_filter_grey),
        GREYSCALE_MC(R.string.cydabex_filter_grey_mc), GREYSCALE_HC(R.string.cydabex_filter_grey_hc),
        GREYSCALE_SEPIA(R.string.cydabex_filter_sepia);

        public final int labelRes;

        FilterType(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    public final String cropKey = "crop_selfie";
    public final String filterTypeKey = "filter";
    public final String leftEyeTab = "left_eye_tab", leftEyeIndex = "left_eye_index";
    public final String rightEyeTab = "right_eye_tab", rightEyeIndex = "right_eye_index";
    /** Set while the eye chooser renders its thumbnails (one eye alone); the preview clears it. */
    public final String chooserActive = "chooser_active";
    public final String chooserTab = "chooser_tab", chooserIndex = "chooser_index";
    public final String blendKey = "blend", sizeKey = "size";
    public final String eyesParam = "eyes", translateParam = "translate", rotateParam = "rotate";

    public final HashMap<String, Object> values = new HashMap<>();

    public ParamStoreCydaBex() {
        values.put(cropKey, new RectF(0f, 0f, 1f, 1f));
        values.put(filterTypeKey, 0);
        values.put(leftEyeTab, 0);
        values.put(leftEyeIndex, 0);
        values.put(rightEyeTab, 0);
        values.put(rightEyeIndex, 0);
        values.put(chooserActive, false);
        values.put(chooserTab, 0);
        values.put(chooserIndex, 0);
        values.put(blendKey, 0.5f);
        // A warp of 1: the eyes keep their size.
        values.put(sizeKey, 1f / 6f);
        values.put(eyesParam, new RectF(0f, 0f, 1f, 1f));
        values.put(translateParam, 0.5f);
        values.put(rotateParam, 0.5f);
    }

    @Override
    public ParameterStore copy() {
        ParamStoreCydaBex store = new ParamStoreCydaBex();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return values;
    }

    @Override
    public String getName() {
        return "ParamStoreCydaBex";
    }

    public boolean isPreview() {
        return (Boolean) getParam(chooserActive);
    }

    public Pair<Integer, Integer> previewSelection() {
        return new Pair<>((Integer) getParam(chooserTab), (Integer) getParam(chooserIndex));
    }

    public Pair<Integer, Integer> leftEyeSelection() {
        return new Pair<>((Integer) getParam(leftEyeTab), (Integer) getParam(leftEyeIndex));
    }

    public Pair<Integer, Integer> rightEyeSelection() {
        return new Pair<>((Integer) getParam(rightEyeTab), (Integer) getParam(rightEyeIndex));
    }

    public FilterType backgroundFilter() {
        return FilterType.values()[(Integer) getParam(filterTypeKey)];
    }

    public float blendValue() {
        return (Float) getParam(blendKey);
    }

    public float sizeValue() {
        return (Float) getParam(sizeKey);
    }
}

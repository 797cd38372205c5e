package com.brirato.evvania.modules.pelvilia;

import android.graphics.RectF;

import app.asset.ParameterStore;
import app.palette.ColorCombos;
import app.palette.DuoToneCombo;

import com.brirato.galberio.R;

import java.util.HashMap;

/**
 * The duotone-shapes parameters: the shape layout and the background as indexes, the combo of one duotone per
 * shape region, brightness and contrast as fractions 0..1 (what the sliders show), and the crop as fractions of the
 * selfie.
 */
public final class ParamStorePelviLia extends ParameterStore {

    /** The backgrounds, in the order of the background chooser's grid. */
    public enum BackgroundType {
        UNCHANGED(R.string.pelvilia_bg_unchanged), BLACK(R.string.pelvilia_bg_black), DARK(R.string.pelvilia_bg_dark),
        MID(R.string.pelvilia_bg_mid), LIGHT(R.string.pelvilia_bg_light), WHITE(R.string.pelvilia_bg_white);

        public final int labelRes;

        BackgroundType(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    /** The shape layouts, in the order of the shape chooser's grid, with the number of regions each has. */
    public enum ShapeType {
        SEMI_SPLIT_L(3), SEMI_SPLIT_R(3), DIAG_3_SPLIT(3), DIAG_3_SPLIT_TBLR(3), SEMI_CORNER_TL(3), SEMI_CORNER_BR(3),
        HORIZONTAL_3_SPLIT(3), HORIZONTAL_3_VERTICAL(3), SEMI_LEFT(2), SEMI_RIGHT(2), DIAG_1(2), DIAG_2(2), CIRCLE(2),
        CIRCLE_coloured_bg(2), QUADRANT(2), VERTICAL_SPLIT(2), HORIZONTAL_SPLIT(2), RINGS(2), VERTICAL_BARS(2),
        HORIZONTAL_BARS(2), CHECK_BOARD(2);

        public final int shapeCount;

        ShapeType(int shapeCount) {
            this.shapeCount = shapeCount;
        }
    }

    public final String bgKey = "bg", shapeKey = "shape", comboKey = "combo", brightnessKey = "brightness",
            contrastKey = "contrast", cropRectKey = "crop_selfie";

    public final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStorePelviLia() {
        defaults.put(bgKey, 0);
        defaults.put(shapeKey, 0);
        defaults.put(comboKey, ColorCombos.randomCombo(0, 3));
        defaults.put(brightnessKey, 0.5f);
        defaults.put(contrastKey, 0.5f);
        defaults.put(cropRectKey, new RectF(0f, 0f, 1f, 1f));
    }

    @Override
    public ParamStorePelviLia copy() {
        ParamStorePelviLia store = new ParamStorePelviLia();
        store.putAll(params);
        return store;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStorePelviLia";
    }

    public BackgroundType getBackgroundType() {
        return BackgroundType.values()[(Integer) getParam(bgKey)];
    }

    public ShapeType getShapeType() {
        return ShapeType.values()[(Integer) getParam(shapeKey)];
    }

    /** The shape layout's parameters: its number of regions. */
    public ShapeType getShapeParams() {
        return getShapeType();
    }

    public DuoToneCombo getCombo() {
        return (DuoToneCombo) getParam(comboKey);
    }

    public void setCombo(DuoToneCombo combo) {
        setParam(comboKey, combo);
    }

    public float getBrightness() {
        return (Float) getParam(brightnessKey);
    }

    public float getContrast() {
        return (Float) getParam(contrastKey);
    }
}

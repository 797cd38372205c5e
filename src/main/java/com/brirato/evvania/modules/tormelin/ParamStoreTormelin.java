package com.brirato.evvania.modules.tormelin;

import android.graphics.RectF;

import com.brirato.galberio.R;

import java.util.HashMap;

import app.asset.ParameterStore;

/**
 * The polaroid collage's parameters: the layout of the cards (0 to 13 fixed layouts, any other value seeds a
 * random one), the style of the selfie in the frames, the background, the cards' spread, size and rotation, and
 * the crop of the selfie. Choices are held as their ordinals.
 */
public final class ParamStoreTormelin extends ParameterStore {

    /** What the cards lie on, in the order the background chooser shows them. */
    public enum BackgroundType {
        PICTURE(R.string.tormelin_bg_picture), WHITE(R.string.tormelin_bg_white), GREY(R.string.tormelin_bg_grey),
        BLACK(R.string.tormelin_bg_black), CREAM(R.string.tormelin_bg_cream), SELFIE(R.string.tormelin_bg_selfie),
        SELFIE_GREY(R.string.tormelin_bg_selfie_grey), SELFIE_BLUR(R.string.tormelin_bg_selfie_blur),
        SELFIE_BLUR_GREY(R.string.tormelin_bg_selfie_blur_grey), SELFIE_SEPIA(R.string.tormelin_bg_selfie_sepia);

        public final int labelResId;

        BackgroundType(int labelResId) {
            this.labelResId = labelResId;
        }
    }

    /** How the selfie shows in the frames, in the order the frame chooser shows them. */
    public enum BorderStyle {
        GREY(R.string.tormelin_fg_grey), COLOUR(R.string.tormelin_fg_colour), SEPIA(R.string.tormelin_fg_sepia),
        SEPIA_NOISE(R.string.tormelin_fg_sepia_noise), GREY_NOISE(R.string.tormelin_fg_grey_noise),
        COLOUR_NOISE(R.string.tormelin_fg_colour_noise);

        public final int labelResId;

        BorderStyle(int labelResId) {
            this.labelResId = labelResId;
        }
    }

    public final String layoutKey = "layout", colsKey = "cols", rowsKey = "rows", marginKey = "margin",
            backgroundTypeKey = "background_type", borderStyleKey = "border_style", spotScaleKey = "spot_scale",
            spreadKey = "spread", offsetScaleKey = "offset_scale", cropKey = "crop_selfie";

    public final int colsDefault = 3, rowsDefault = 3;
    public final float marginDefault = 0.05f;

    private final HashMap<String, Object> defaults = new HashMap<>();

    public ParamStoreTormelin() {
        defaults.put(layoutKey, 0);
        defaults.put(colsKey, colsDefault);
        defaults.put(rowsKey, rowsDefault);
        defaults.put(marginKey, marginDefault);
        defaults.put(backgroundTypeKey, 0);
        defaults.put(borderStyleKey, 0);
        defaults.put(spotScaleKey, 0.5f);
        defaults.put(spreadKey, 0.5f);
        defaults.put(offsetScaleKey, 0.5f);
        defaults.put(cropKey, new RectF(0f, 0f, 1f, 1f));
    }

    /** The layout of the cards. */
    public int getPatternType() {
        return (int) getParam(layoutKey);
    }

    public BackgroundType getBackgroundType() {
        return BackgroundType.values()[(int) getParam(backgroundTypeKey)];
    }

    public BorderStyle getBorderStyle() {
        return BorderStyle.values()[(int) getParam(borderStyleKey)];
    }

    /** The cards' size, 0 to 1; 0.5 keeps each layout's own. */
    public float getSpotScale() {
        return (float) getParam(spotScaleKey);
    }

    /** How far the cards lie from the middle, 0 to 1; 0.5 keeps each layout's own. */
    public float getSpread() {
        return (float) getParam(spreadKey);
    }

    /** The cards' turn, 0 to 1; 0.5 keeps each layout's own. */
    public float getOffsetScale() {
        return (float) getParam(offsetScaleKey);
    }

    @Override
    public ParamStoreTormelin copy() {
        ParamStoreTormelin copy = new ParamStoreTormelin();
        copy.putAll(params);
        return copy;
    }

    @Override
    public HashMap<String, Object> getDefaults() {
        return defaults;
    }

    @Override
    public String getName() {
        return "ParamStoreTormelin";
    }
}

/*
 * Holds the basic duotone effect's parameters: light and dark colour profiles, contrast,
 * brightness, background type and a normalised crop rectangle. The constructor builds the defaults
 * map that getDefaults returns. The typed getters cast values read through getParam back to fixed
 * types, so anything written under these keys must keep those types.
 */
package app.duotone;

import android.graphics.RectF;

import app.asset.ParameterStore;

import app.palette.ColorCombos;
import app.palette.DuoToneFX;
import app.palette.ParamValue;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class DuoToneBasicParamStore extends ParameterStore {
    public final String bgTypeKey = "BGType";
    public final String brightnessKey = "Brightness";
    public final String contrastKey = "Contrast";
    public final String cropKey = "crop_selfie";
    public final String dcpKey = "DCP";
    public final HashMap<String, Object> defaultParams;
    public final String paramStoreName = "ParamStoreDuoToneBasic";
    public final String lcpKey = "LCP";

    public DuoToneBasicParamStore() {
        // Both colour profiles default to the first accent combination.
        DuoToneFX defaultCombo = ColorCombos.accentCombos[0];

        // The literal keys here must match the key fields above, because the getters look values
        // up through those fields.
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair<>("LCP", defaultCombo.lightProfile);
        pairs[1] = new Pair<>("DCP", defaultCombo.darkProfile);

        Float defaultContrast = Float.valueOf(0.6f);
        pairs[2] = new Pair<>("Contrast", defaultContrast);
        Float defaultBrightness = Float.valueOf(0.4f);
        pairs[3] = new Pair<>("Brightness", defaultBrightness);

        // The background type is stored as an ordinal index into BgType, and getBgType reads it
        // back.
        pairs[4] = new Pair<>("BGType", 0);
        // The default crop covers the full frame in normalised coordinates, from 0 at left and top
        // to 1 at right and bottom.
        RectF rectF = new RectF(0f, 0f, 1f, 1f);
        pairs[5] = new Pair<>("crop_selfie", rectF);

        this.defaultParams = MapsKt.hashMapOf(pairs);
    }

    @Override
    public final HashMap<String, Object> getDefaults() {
        return this.defaultParams;
    }

    @Override
    public final String getName() {
        return this.paramStoreName;
    }

    @Override
    public final DuoToneBasicParamStore copy() {
        // The copy starts as a freshly constructed store and then receives every entry of this
        // store's params through putAll.
        DuoToneBasicParamStore store = new DuoToneBasicParamStore();
        store.putAll(this.params);
        return store;
    }

    public final ParamValue getLcp() {
        return (ParamValue) getParam(this.lcpKey);
    }

    public final ParamValue getDcp() {
        return (ParamValue) getParam(this.dcpKey);
    }

    public final float getContrast() {
        return (Float) getParam(this.contrastKey);
    }

    public final float getBrightness() {
        return (Float) getParam(this.brightnessKey);
    }

    public final BgType getBgType() {
        // An Integer below 0, or at or above the number of BgType constants, throws
        // ArrayIndexOutOfBoundsException.
        return BgType.values()[((Integer) getParam(this.bgTypeKey)).intValue()];
    }
}

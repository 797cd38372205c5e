/*
 * Holds the BravoTec settings as named entries in a ParameterStore. The constructor fixes the key
 * strings and builds the default map that getDefaults returns, and the typed getters read current
 * values back by key. The seek listeners and the click handler write through setParam with these
 * same keys, and BravoTecModule reads the two image paths to load bitmaps.
 */
package app.bravotec;

import java.util.HashMap;

import app.asset.ParameterStore;
import app.util.iter.MapUtils;
import app.palette.ColorCombos;
import app.palette.DuoToneFX;
import app.selection.ImageSelection;

public final class BravoTecParamStore extends ParameterStore {
    public final String storeName;
    public final String cropOffset;
    public final String cropMode;
    public final String blend;
    public final String mirrorImage;
    public final String mirrorImageMask;
    public final String mirrorOffset;
    public final String enableDuoTone;
    public final String lcpProfile;
    public final String dcpProfile;
    public final HashMap<String,Object> values;

    public BravoTecParamStore() {
        this.storeName = "ParamStoreBravoTec";
        this.enableDuoTone = "enableDuoTone";
        this.lcpProfile ="LCP";
        this.dcpProfile  ="DCP";
        this.cropOffset = "cropoffset";
        this.cropMode = "cropmode";
        this.blend = "blend";
        this.mirrorOffset = "mirrorOffSet";
        // These two keys also serve as the bitmap names registered in BravoTecModule.bind.
        this.mirrorImage = "MirrorIm";
        this.mirrorImageMask = "MirrorImMask";
        // Nine default pairs, one for each key apart from storeName, are turned into the defaults
        // map by MapUtils.toMap.
        ImageSelection[] pairs = new ImageSelection[9];
        String screenUrl = "file:///android_asset/bravotec/0.jpg";
        String screenm = "file:///android_asset/bravotec/0m.jpg";
        // Both duo tone profiles default to the light and dark profiles of the first plain colour
        // combination.
        final DuoToneFX duofx = ColorCombos.plainCombos[0];
        pairs[0] = new ImageSelection(this.mirrorImage, screenUrl);
        pairs[1] = new ImageSelection(this.mirrorImageMask, screenm);
        // The default values carry the boxed types the getters cast to: Float for the offsets and
        // blend, and Integer for cropMode. Any other type stored under these keys makes the getter
        // throw ClassCastException.
        pairs[2] = new ImageSelection(this.cropOffset, 0.5F);
        pairs[3] = new ImageSelection(this.cropMode, 0);
        pairs[4] = new ImageSelection(this.mirrorOffset, 0.5F);
        pairs[5] = new ImageSelection(this.blend, 0.2F);
        pairs[6] = new ImageSelection(this.enableDuoTone, false);
        pairs[7] =  new ImageSelection(this.lcpProfile, duofx.lightProfile);
        pairs[8] =  new ImageSelection(this.dcpProfile, duofx.darkProfile);
        this.values = MapUtils.toMap(pairs);
    }

    @Override
    public final ParameterStore copy(){
        // A new store is built, and this store's current params are put into it through putAll.
        ParameterStore copy = new BravoTecParamStore();
        copy.putAll(this.params);
        return copy;
    }

    public final float getCropOffset() {
        return ((Float)this.getParam(this.cropOffset)).floatValue();
    }

    public final float getMirrorOffset() {
        return ((Float)this.getParam(this.mirrorOffset)).floatValue();
    }

    /**
     * Crop mode defaults to 0, and the crop button handled by BravoTecClickListener sets it to 1.
     */
    public final int getCropMode() {
        return ((Integer)this.getParam(this.cropMode)).intValue();
    }

    public final float getBlend() {
        return ((Float)this.getParam(this.blend)).floatValue();
    }

    @Override
    public final String getName() {
        return this.storeName;
    }

    @Override
    public final HashMap<String,Object> getDefaults() {
        return this.values;
    }
}

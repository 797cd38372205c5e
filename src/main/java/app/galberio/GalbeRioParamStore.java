/*
 * Stores face-swap parameters: three file paths for the second face, and hue, saturation, value,
 * face id and flip for each of six faces, each keyed by a prefix followed by the face index. The
 * constructor fills the defaults map with these keys. The typed getters and setters build their
 * keys the same way, and GalbeRioModule.bind reads the three path keys.
 */
package app.galberio;

import app.asset.ParameterStore;

import java.util.HashMap;

public final class GalbeRioParamStore extends ParameterStore {

    //Image of the second face.
    public final String faceImageKey = "2nd_face_image";
    //Face points for swap.
    public final String ptsKey = "2nd_face_pts";
    //Face mask for swap.
    public final String maskKey = "2nd_face_mask";
    //Per face key prefixes, followed by the face index.
    public final String hueKeyPrefix = "hue";
    public final String saturationKeyPrefix = "saturation";
    public final String valueKeyPrefix  = "value";
    public final String faceIdKeyPrefix = "face_id";
    public final String flipKeyPrefix = "flip";
    public final int defaultFaceId = -1;
    public final float defaultHue = 0.5f;
    public final float defaultSaturation = 0.5f;
    public final float defaultValue = 0.5f;
    //Number of faces with their own settings.
    public final int faceCount = 6;
    //Default values of all parameters.
    public final HashMap<String, Object> defaults;

    public GalbeRioParamStore() {

        // Three path keys plus five keys for each of six faces gives 33 default entries.
        HashMap<String, Object> valueMap = new HashMap<>();
        // When the image path is empty, GalbeRioModule.bind loads nothing. When an image is set
        // but the points or mask path is still empty, it throws.
        valueMap.put(ptsKey, "");
        valueMap.put(faceImageKey, "");
        valueMap.put(maskKey, "");

        // For i = 2 the keys are "hue2", "saturation2", "value2", "face_id2" and "flip2". Only
        // indices 0 to 5 get defaults.
        for (int i = 0; faceCount > i; i++) {
                valueMap.put(hueKeyPrefix + i, defaultHue);
                valueMap.put(saturationKeyPrefix + i, defaultSaturation);
                valueMap.put(valueKeyPrefix + i, defaultValue);
            valueMap.put(faceIdKeyPrefix + i, defaultFaceId);
            valueMap.put(flipKeyPrefix + i, false);
        }

        defaults = valueMap;

    }

    @Override
    public final ParameterStore copy() {
        // The new store rebuilds its own defaults, then takes every entry of the current params
        // map.
        ParameterStore copy = new GalbeRioParamStore();
        copy.putAll(params);
        return copy;
    }

    @Override
    public final HashMap<String, Object> getDefaults() {
        return defaults;
    }

    /**
     * Each cast unboxes the stored Boolean, Float or Integer, so a key must hold the type its
     * setter writes.
     */
    public final boolean isFlip(int index) {return (boolean) getParam(flipKeyPrefix + index);}
    public final float getHue(int index) {return (float) getParam(hueKeyPrefix + index);}
    public final float getSaturation(int index) {return (float) getParam(saturationKeyPrefix + index);}
    public final float getValue(int index) {return (float) getParam(valueKeyPrefix + index);}
    public final int getFaceId(int index) {return (int) getParam(faceIdKeyPrefix + index);}


    public final void setFace(int index, int faceId, boolean flip) {
        setParam(faceIdKeyPrefix + index, faceId);
        setParam(flipKeyPrefix + index, flip);
    }
    public final void setHue(int index, float hue) {setParam(hueKeyPrefix + index, hue);}
    public final void setSaturation(int index, float saturation) {setParam(saturationKeyPrefix + index, saturation);}
    public final void setValue(int index, float value) {setParam(valueKeyPrefix + index, value);}

    @Override public final String getName() {
        return storeName;
    }

    public final String storeName = "ParamStoreGalbeRio";

}

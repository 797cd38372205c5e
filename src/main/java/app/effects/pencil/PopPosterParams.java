/*
 * Holds the pop poster settings as a named parameter store: a crop rectangle, a colour profile,
 * and shadow and highlight levels. Each key has a default, and typed getters cast whatever
 * getParam returns.
 */
package app.effects.pencil;

import android.graphics.RectF;

import app.asset.ParameterStore;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import palettes.Palettes;

import java.util.HashMap;

public final class PopPosterParams extends ParameterStore {
   public final String colourProfileKey = "colour_profile";
   public final String cropSelfieKey = "crop_selfie";
   /**
    * The defaults are a full-frame crop from (0,0) to (1,1), the first palette, and 0.5 for both
    * shadows and highlights. The literal keys here must match the key fields, or the getters find
    * no default.
    */
   public final HashMap<String, Object> defaults = MapsKt.hashMapOf(new Pair<>("crop_selfie", new RectF(0.0f, 0.0f, 1.0f, 1.0f)), new Pair<>("colour_profile", Palettes.PALETTES[0]), new Pair<>("shadows", Float.valueOf(0.5f)), new Pair<>("highlights", Float.valueOf(0.5f)));
   public final String highlightsKey = "highlights";
   public final String shadowsKey = "shadows";
   public final String storeName = "ParamStorePopPoster";

   @Override
   public ParameterStore copy() {
      ParameterStore parameterStore = new PopPosterParams();
      // A fresh instance receives the current params entries, so the copy is a separate store that
      // starts with this store's values.
      parameterStore.putAll(this.params);
      return parameterStore;
   }

   @Override
   public HashMap<String, Object> getDefaults() {
      return this.defaults;
   }

   @Override
   public String getName() {
      return this.storeName;
   }

   public final FourToneFx getColourProfile() {
      return (FourToneFx) getParam(this.colourProfileKey);
   }

   public final float getHighlights() {
      // Unboxing throws if the stored value is null or is not a Float.
      return (Float) getParam(this.highlightsKey);
   }

   public final float getShadows() {
      return (Float) getParam(this.shadowsKey);
   }
}

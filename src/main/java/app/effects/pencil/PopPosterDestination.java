/*
 * Connects the pop poster module to the asset pipeline. It names the navigation destination and
 * module kind, supplies a PencilSketchGraph as the renderer, and resets the background asset on
 * bind. It also fetches the module's parameters from a view model scoped to that destination's
 * back stack entry. createParams needs the destination to be on the NavController's back stack,
 * because getBackStackEntry throws otherwise.
 */
package app.effects.pencil;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import app.gl.graph.GraphRenderer;

import effects.EffectType;

import gi.j_2;

import java.util.LinkedHashMap;

public final class PopPosterDestination extends AssetPipeline {
   public final int destinationId = R.id.nav_graph_module_popposter;
   public final EffectType.ModuleKind group = EffectType.ModuleKind.POP_POSTER;

   // Puts the default poster background back unless it is already in place.
   @Override
   public void bind(AssetStore assetStore, ParameterStore paramStore) {
      j_2.f("assetStore", assetStore);
      j_2.f("paramStore", paramStore);
      LinkedHashMap<String, AssetStore.AssetEntry> map = assetStore.entries;
      // The BG entry counts as in place only if it is a vector image whose resource is the first
      // poster background. A missing entry or any other entry type leaves vectorImageEntry null
      // and forces the reset.
      Object entry = map.get("BG");
      AssetStore.AssetEntry assetEntry = null;
      if (entry instanceof AssetStore.VectorImageEntry) {
         assetEntry = (AssetStore.AssetEntry) entry;
      }
      AssetStore.VectorImageEntry vectorImageEntry = (AssetStore.VectorImageEntry) assetEntry;
      boolean z = false;
      if (vectorImageEntry != null && vectorImageEntry.resId == R.drawable.asset_popposter_bg1) {
         z = true;
      }
      if (!z) {
         map.put("BG", new AssetStore.VectorImageEntry());
         // The loaded value for BG is removed together with the entry swap, so loadedValues holds
         // nothing for the replaced entry.
         assetStore.loadedValues.remove("BG");
      }
   }

   @Override
   public GraphRenderer getDataSource() {
      return new PencilSketchGraph();
   }

   @Override
   public EffectType.ModuleKind getEntryType() {
      return this.group;
   }

   @Override
   public int getSize() {
      // getSize returns the navigation destination id, not a size.
      return this.destinationId;
   }

   @Override
   public ParameterStore createParams(NavController navController) {
      j_2.f("navController", navController);
      // The view model lives as long as that back stack entry, so repeated calls while the entry
      // exists return the same PopPosterParams instance.
      return new ViewModelProvider(navController.getBackStackEntry(this.destinationId)).get(PopPosterParams.class);
   }
}

/*
 * Describes the glass module to the asset pipeline: its navigation graph id, its ModuleKind, a
 * renderer factory and a parameter store scoped to that graph. Parameters come from a
 * GlassColourFilter view model tied to the graph's back stack entry, so every caller within the
 * same graph entry receives one shared instance.
 */
package app.filters2;

import androidx.lifecycle.ViewModelProvider;

import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;
import effects.EffectType.ModuleKind;

import androidx.navigation.NavController;

import util.KotlinIntrinsics;

public final class GlassModule extends AssetPipeline {
    public final int navGraphId;
    public final ModuleKind moduleKind;

    public GlassModule() {
        navGraphId = R.id.nav_graph_module_glass;
        moduleKind = ModuleKind.GLASS;
    }

    @Override // app.asset.AssetPipeline
    public int getSize() {
        return navGraphId;
    }

    @Override // app.asset.AssetPipeline
    public ParameterStore createParams(NavController navController) {
        KotlinIntrinsics.checkParameterNotNull("navController", navController);
        // getBackStackEntry throws IllegalArgumentException when the glass graph is not on the
        // back stack, so call this only while a glass screen is open.
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(GlassColourFilter.class);
    }

    @Override // app.asset.AssetPipeline
    public GraphRenderer getDataSource() {
        return new EvvaNiaFilter();
    }

    @Override // app.asset.AssetPipeline
    public ModuleKind getEntryType() {
        return moduleKind;
    }

    @Override // app.asset.AssetPipeline
    public void bind(AssetStore assetStore, ParameterStore parameterStore) {
        KotlinIntrinsics.checkParameterNotNull("assetStore", assetStore);
        KotlinIntrinsics.checkParameterNotNull("paramStore", parameterStore);
    }
}

/*
 * Configures the scene-blend pipeline: its navigation graph id, its module kind, a new
 * SelfieEffectGraph as renderer, and the chosen scene image loaded as the "Scene" bitmap.
 * Parameters come from a ViewModel tied to that graph's back-stack entry, so callers that pass the
 * same NavController while the graph is on the stack share one GalraRelParamStore.
 */
package app.galrarel;

import androidx.lifecycle.ViewModelProvider;

import com.brirato.galberio.R;
import com.brirato.evvania.EvvaNiaApp;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

import androidx.navigation.NavController;

import util.KotlinIntrinsics;

public final class GalraRelModule extends AssetPipeline {
    public final EffectType.ModuleKind sceneType;
    public final int navGraphId;

    public GalraRelModule() {
        this.navGraphId = R.id.nav_graph_module_galrarel;
        this.sceneType = EffectType.ModuleKind.SCENE_BLEND;
    }

    @Override // app.asset.AssetPipeline
    public final void bind(AssetStore assetStore, ParameterStore parameterStore) {
        KotlinIntrinsics.checkParameterNotNull("assetStore", assetStore);
        KotlinIntrinsics.checkParameterNotNull("paramStore", parameterStore);
        // The store must be the GalraRelParamStore that createParams supplies.
        GalraRelParamStore galraRelParamStore = (GalraRelParamStore) parameterStore;
        // The scene parameter must hold a String. The bitmap size argument is 1024 when
        // deviceScore is below 2.0 and 2048 otherwise.
        AssetStore.addBitmap(assetStore, "Scene", (String) galraRelParamStore.getParam(galraRelParamStore.sceneKey), EvvaNiaApp.deviceScore < 2.0d ? 1024 : 2048, true);
    }

    @Override // app.asset.AssetPipeline
    public final GraphRenderer getDataSource() {
        // A new graph is built on every call; no instance is cached here.
        return new SelfieEffectGraph();
    }

    @Override // app.asset.AssetPipeline
    public final EffectType.ModuleKind getEntryType() {
        return this.sceneType;
    }

    @Override // app.asset.AssetPipeline
    public final int getSize() {
        // The value returned is the navigation graph id set in the constructor, not a measured
        // size.
        return this.navGraphId;
    }

    @Override // app.asset.AssetPipeline
    public final ParameterStore createParams(NavController navController) {
        KotlinIntrinsics.checkParameterNotNull("navController", navController);
        // NavController.getBackStackEntry throws IllegalArgumentException when this graph is not
        // on the back stack, so this only works while the graph is open.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(GalraRelParamStore.class);
    }
}

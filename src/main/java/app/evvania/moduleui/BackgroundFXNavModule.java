/*
 * Registers the background FX module with the asset pipeline. It reports a fixed module kind and
 * navigation graph id, makes a new renderer on each getDataSource call, and fetches its
 * ParamStoreBackgroundFX from the ViewModel scope of that graph's back-stack entry; bind only
 * checks its arguments.
 */
package app.evvania.moduleui;

import androidx.lifecycle.ViewModelProvider;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.backgroundfx.GLRendererBackgroundFX;
import com.brirato.evvania.modules.backgroundfx.ParamStoreBackgroundFX;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import app.gl.graph.GraphRenderer;

import effects.EffectType;

import androidx.navigation.NavController;

import util.KotlinIntrinsics;

public final class BackgroundFXNavModule extends AssetPipeline {
    public final int navGraphId;
    public final EffectType.ModuleKind moduleType;

    public BackgroundFXNavModule() {
        navGraphId = R.id.nav_graph_module_backgroundfx;
        moduleType = EffectType.ModuleKind.BACKGROUND_FX;
    }

    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
        KotlinIntrinsics.checkParameter("assetStore", assetStore);
        KotlinIntrinsics.checkParameter("paramStore", paramStore);
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return this.moduleType;
    }

    /**
     * Returns navGraphId, the same id createParams uses to find the back-stack entry.
     */
    @Override
    public int getSize() {
        return this.navGraphId;
    }

    @Override
    public GraphRenderer getDataSource() {
        GLRendererBackgroundFX gLRendererBackgroundFX = new GLRendererBackgroundFX();
        return gLRendererBackgroundFX;
    }

    @Override
    public ParameterStore createParams(NavController navController) {
        KotlinIntrinsics.checkParameter("navController", navController);
        // Scoping to the graph's back-stack entry means calls made while that entry exists get the
        // same store instance; getBackStackEntry throws IllegalArgumentException if the graph is
        // not on the back stack.
        ParameterStore parameterStore = new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStoreBackgroundFX.class);
        return parameterStore;
    }
}

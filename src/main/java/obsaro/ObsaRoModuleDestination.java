/*
 * Describes the ObsaRo colour module for the asset pipeline: its module kind COLOUR_TINT, its
 * navigation graph id, a new GLRendererObsaRo as renderer, and a ParamStoreObsaRo shared across
 * that graph's screens.
 */
package obsaro;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.obsaro.GLRendererObsaRo;
import com.brirato.evvania.modules.obsaro.ParamStoreObsaRo;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

import gi.j_2;

public final class ObsaRoModuleDestination extends AssetPipeline {
    public final int navGraphId;

    public final EffectType.ModuleKind moduleType;

    public ObsaRoModuleDestination() {
        this.moduleType = EffectType.ModuleKind.COLOUR_TINT;
        this.navGraphId = R.id.nav_graph_module_obsaro;
    }

    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
        j_2.f("assetStore", assetStore);
        j_2.f("paramStore", paramStore);
    }

    @Override
    public GraphRenderer getDataSource() {
        // Each call creates a new renderer; nothing is cached here.
        return new GLRendererObsaRo();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return this.moduleType;
    }

    @Override
    public int getSize() {
        // Returns the navigation graph id, not a count.
        return this.navGraphId;
    }

    /**
     * Obtains the ParamStoreObsaRo for this module through the given navController and
     * navGraphId.
     */
    @Override
    public ParameterStore createParams(NavController navController) {
        j_2.f("navController", navController);
        // The ViewModel is scoped to the graph's back-stack entry, so every screen in that graph
        // gets the same instance while the entry exists; getBackStackEntry throws
        // IllegalArgumentException when the graph is not on the back stack.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStoreObsaRo.class);
    }
}

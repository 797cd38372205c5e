/*
 * Describes the LanriRix module as an asset pipeline entry with the kind PIXEL_STRETCH. Its
 * parameters come from a ParamStoreLanriRix view model scoped to the module's navigation graph,
 * and each getDataSource call builds a fresh GLRendererLanriRix. bind checks its arguments and
 * stores nothing.
 */
package lanririx;

import androidx.lifecycle.ViewModelProvider;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import effects.EffectType;

import app.gl.graph.GraphRenderer;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.lanririx.GLRendererLanriRix;
import com.brirato.evvania.modules.lanririx.ParamStoreLanriRix;

import androidx.navigation.NavController;

import util.KotlinIntrinsics;

public final class LanriRixNavDestination extends AssetPipeline {
    public final EffectType.ModuleKind effectType = EffectType.ModuleKind.PIXEL_STRETCH;
    public final int navGraphId;

    public LanriRixNavDestination() {
        // The same id is the key for the back stack entry and is also the value returned by
        // getSize.
        this.navGraphId = R.id.nav_graph_module_lanririx;
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore parameterStore) {
        KotlinIntrinsics.checkNotNullParameter("assetStore", assetStore);
        KotlinIntrinsics.checkNotNullParameter("paramStore", parameterStore);
    }

    @Override
    public final ParameterStore createParams(NavController navController) {
        // getBackStackEntry throws IllegalArgumentException when the graph is not on the back
        // stack; while it is, every caller gets the same store instance.
        KotlinIntrinsics.checkNotNullParameter("navController", navController);
        // The parameter store is scoped to the module's navigation graph.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStoreLanriRix.class);
    }

    @Override
    public final GraphRenderer getDataSource() {
        // No caching: each call returns a new renderer.
        return new GLRendererLanriRix();
    }

    @Override
    public final EffectType.ModuleKind getEntryType() {
        return this.effectType;
    }

    @Override
    public final int getSize() {
        return this.navGraphId;
    }
}

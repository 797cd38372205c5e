/*
 * Plugs the pelvilia effect into the asset pipeline: getDataSource makes a new GLRendererPelviLia
 * on each call, getEntryType reports DUOTONE_SHAPES, getSize reports the module's navigation graph
 * id, and createParams returns the ParamStorePelviLia held by that graph's back-stack entry.
 */
package app.pelvilia.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.pelvilia.GLRendererPelviLia;
import com.brirato.evvania.modules.pelvilia.ParamStorePelviLia;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

import gi.j_2;

public final class PelviLiaModule extends AssetPipeline {
    public final EffectType.ModuleKind feature;
    public final int navGraphId;

    public PelviLiaModule() {
        this.navGraphId = R.id.nav_graph_module_pelvilia;
        this.feature = EffectType.ModuleKind.DUOTONE_SHAPES;
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore paramStore) {
        // Neither store is kept; bind only hands each one, with its name, to j_2.f.
        j_2.f("assetStore", assetStore);
        j_2.f("paramStore", paramStore);
    }

    @Override
    public final GraphRenderer getDataSource() {
        return new GLRendererPelviLia();
    }

    @Override
    public final EffectType.ModuleKind getEntryType() {
        return this.feature;
    }

    @Override
    public final int getSize() {
        return this.navGraphId;
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when the graph is not on the back stack,
     * so call this only while the module's graph is open; while it is, every caller gets the same
     * store instance.
     */
    @Override
    public final ParameterStore createParams(NavController navController) {
        j_2.f("navController", navController);
        // The parameter store is scoped to this module's navigation graph.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStorePelviLia.class);
    }
}

package moduleconfig;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.evvania.modules.neonlight.GLRendererNeonLight;
import com.brirato.evvania.modules.neonlight.ParamStoreNeonLight;
import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

import gi.j_2;

/**
 * Describes the neon-light module: its kind, its navigation graph id and the renderer that draws it.
 */
public final class FragmentConfig extends AssetPipeline {
    public final int navGraphId = R.id.nav_graph_module_neonlight;

    public final EffectType.ModuleKind moduleType = EffectType.ModuleKind.NEON_LIGHT;

    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
        j_2.f("assetStore", assetStore);
        j_2.f("paramStore", paramStore);
    }

    @Override
    public GraphRenderer getDataSource() {
        return new GLRendererNeonLight();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return moduleType;
    }

    /** The navigation graph id, not a size. */
    @Override
    public int getSize() {
        return navGraphId;
    }

    /** The module's parameters, scoped to its navigation graph. */
    @Override
    public ParameterStore createParams(NavController navController) {
        j_2.f("navController", navController);
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(ParamStoreNeonLight.class);
    }
}

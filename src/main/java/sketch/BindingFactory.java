package sketch;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.evvania.modules.pencilsketch.GLRendererPencilSketch;
import com.brirato.evvania.modules.pencilsketch.ParamStorePencilSketch;
import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;
import effects.EffectType;

/** The pencil-sketch module: its kind, its navigation graph, its renderer and its parameters. */
public final class BindingFactory extends AssetPipeline {
    public final int navGraphId = R.id.nav_graph_module_pencilsketch;

    /** The sketch needs only the selfie and its mask, which the preview loads. */
    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
    }

    @Override
    public ParameterStore createParams(NavController navController) {
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(ParamStorePencilSketch.class);
    }

    @Override
    public GraphRenderer getDataSource() {
        return new GLRendererPencilSketch();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return EffectType.ModuleKind.PENCIL_SKETCH;
    }

    /** The navigation graph id. */
    @Override
    public int getSize() {
        return navGraphId;
    }
}

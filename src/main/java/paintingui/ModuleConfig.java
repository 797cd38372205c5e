package paintingui;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.evvania.modules.painting.PaintingRenderer;
import com.brirato.evvania.modules.painting.ParamStorePainting;
import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;
import effects.EffectType;

/**
 * The painting module: its kind, its navigation graph, its renderer and its parameters. Besides the selfie it
 * paints with four textures, t0 (for the lightest tones) to t3 (the darkest), from the app's assets.
 */
public final class ModuleConfig extends AssetPipeline {
    public final int navGraphId = R.id.nav_graph_module_painting;

    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
        for (int i = 0; i < 4; i++) {
            AssetStore.addBitmap(assetStore, "t" + i, "file:///android_asset/painting/t" + i + ".png", 1024, true);
        }
    }

    @Override
    public ParameterStore createParams(NavController navController) {
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(ParamStorePainting.class);
    }

    @Override
    public GraphRenderer getDataSource() {
        return new PaintingRenderer();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return EffectType.ModuleKind.PAINTING;
    }

    /** The navigation graph id. */
    @Override
    public int getSize() {
        return navGraphId;
    }
}

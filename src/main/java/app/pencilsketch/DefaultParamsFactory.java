/*
 * Binds the pencil-sketch-pro module's assets to its chosen paper and scopes its parameter store
 * to the module's navigation graph.
 */
package app.pencilsketch;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.evvania.modules.pencilsketchpro.GLRendererPencilSketchPro;
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro;
import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;
import effects.EffectType;

/**
 * The pencil-sketch-pro module: its kind, its navigation graph, its renderer and its parameters. Besides the
 * selfie it loads the chosen paper ("paper") and the region of its sheet ("paper_roi").
 */
public final class DefaultParamsFactory extends AssetPipeline {
    public final int navGraphId = R.id.nav_graph_module_pencilsketchpro;

    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
        // Reads the chosen paper's path from the parameter store, which must be a
        // ParamStorePencilSketchPro or the cast throws.
        String paper = (String) paramStore.getParam(((ParamStorePencilSketchPro) paramStore).getIMAGE());
        AssetStore.addBitmap(assetStore, "paper", paper, 2048, true);
        AssetStore.AssetEntry roi = assetStore.entries.get("paper_roi");
        // The region entry is replaced only when it is missing, of another kind or holds another
        // Quad. The check is by reference, which works because roiOf returns the same Quad object
        // from PAPER_ROIS for a given file name. roiOf throws IllegalArgumentException for an
        // unknown paper.
        if (!(roi instanceof AssetStore.ObjectEntry) || ((AssetStore.ObjectEntry) roi).quad != PencilImageCatalog.roiOf(paper)) {
            assetStore.entries.put("paper_roi", new AssetStore.ObjectEntry(PencilImageCatalog.roiOf(paper)));
            // Drops the value already loaded under "paper_roi", so the new region is not shadowed
            // by the old one.
            assetStore.loadedValues.remove("paper_roi");
        }
    }

    @Override
    public ParameterStore createParams(NavController navController) {
        // getBackStackEntry throws if the module's graph is not on the back stack, so this must be
        // called while that graph is shown.
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(ParamStorePencilSketchPro.class);
    }

    @Override
    public GraphRenderer getDataSource() {
        return new GLRendererPencilSketchPro();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return EffectType.ModuleKind.PENCIL_SKETCH_PRO;
    }

    /** The navigation graph id. */
    @Override
    public int getSize() {
        return navGraphId;
    }
}

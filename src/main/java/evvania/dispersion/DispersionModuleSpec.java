/*
 * Describes the dispersion effect module to the shared asset pipeline: its module kind, the
 * navigation graph id whose back-stack entry owns its parameter store, the renderer that draws it,
 * and the two brush bitmaps it loads. createParams obtains a ParamStoreDispersion view model
 * scoped to that graph. bind later casts the parameter store it receives to that type so it can
 * read the erode and disperse brush paths.
 */
package evvania.dispersion;

import androidx.lifecycle.ViewModelProvider;

import com.brirato.galberio.R;
import com.brirato.evvania.EvvaNiaApp;
import com.brirato.evvania.modules.dispersion.DispersionRenderer;
import com.brirato.evvania.modules.dispersion.ParamStoreDispersion;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import effects.EffectType;

import app.gl.graph.GraphRenderer;

import androidx.navigation.NavController;

import util.KotlinIntrinsics;

public final class DispersionModuleSpec extends AssetPipeline {
    public final EffectType.ModuleKind moduleType;
    public final int navGraphId;

    public DispersionModuleSpec() {
        this.navGraphId = R.id.nav_graph_module_dispersion;
        this.moduleType = EffectType.ModuleKind.DISPERSION;
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore parameterStore) {
        int brushSize;
        KotlinIntrinsics.checkNotNullParameter("assetStore", assetStore);
        KotlinIntrinsics.checkNotNullParameter("paramStore", parameterStore);
        // A score of 1.5 gives 1024 for both brushes, while a score of 2.0 or above gives 2048.
        if (((double) EvvaNiaApp.deviceScore) < 2.0d) {
            brushSize = 1024;
        } else {
            brushSize = 2048;
        }
        // The cast assumes the store came from createParams, so any other ParameterStore type
        // throws ClassCastException here.
        ParamStoreDispersion paramStoreDispersion = (ParamStoreDispersion) parameterStore;
        AssetStore.addBitmap(assetStore, "BrushErode", (String) paramStoreDispersion.getParam(paramStoreDispersion.erodeKey), brushSize, true);
        AssetStore.addBitmap(assetStore, "BrushDisperse", (String) paramStoreDispersion.getParam(paramStoreDispersion.disperseKey), brushSize, true);
    }

    @Override
    public final GraphRenderer getDataSource() {
        return new DispersionRenderer();
    }

    @Override
    public final EffectType.ModuleKind getEntryType() {
        return this.moduleType;
    }

    @Override
    public final int getSize() {
        // Returns the navigation graph resource id held in navGraphId.
        return this.navGraphId;
    }

    @Override
    public final ParameterStore createParams(NavController navController) {
        KotlinIntrinsics.checkNotNullParameter("navController", navController);
        // getBackStackEntry throws if this graph is not on the back stack, so this must be called
        // while the module's graph is active. The view model lives as long as that entry, so every
        // caller within the graph gets the same store.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStoreDispersion.class);
    }
}

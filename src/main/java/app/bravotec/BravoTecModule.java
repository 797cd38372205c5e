/*
 * Describes the BravoTec effect to the asset pipeline: its navigation graph, its effect kind, how
 * its parameter store is obtained, which bitmaps to load and which render graph draws it.
 * createParams must run while the module's graph is on the back stack. bind expects the store that
 * createParams returned, because it casts the store to BravoTecParamStore.
 */
package app.bravotec;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.EvvaNiaApp;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import effects.EffectType;
import app.gl.graph.GraphRenderer;
import util.KotlinIntrinsics;

public final class BravoTecModule extends AssetPipeline {
    public final int navGraphId;
    public final EffectType.ModuleKind moduleType;

    public BravoTecModule() {
        navGraphId = R.id.nav_graph_module_bravotec;
        moduleType = EffectType.ModuleKind.BROKEN_MIRROR;
    }

    @Override
    public final int getSize() {
        // getSize returns the navigation graph id, and createParams uses the same id to find the
        // back stack entry.
        return navGraphId;
    }

    @Override
    public final EffectType.ModuleKind getEntryType() {
        return moduleType;
    }

    @Override
    public final ParameterStore createParams(NavController navController) {
        KotlinIntrinsics.checkNotNullParameter("navController", navController);
        // Scoping the ViewModel to the graph's back stack entry gives every fragment in that graph
        // the same store instance while the graph stays on the stack. getBackStackEntry throws
        // IllegalArgumentException if the graph is not on the stack.
        return new ViewModelProvider(navController.getBackStackEntry(this.getSize())).get(BravoTecParamStore.class);
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore paramStore) {
        KotlinIntrinsics.checkNotNullParameter("assetStore", assetStore);
        KotlinIntrinsics.checkNotNullParameter("paramStore", paramStore);
        // smaller bitmaps when the device score is low
        int maxSize;
        // A score of 1.5 caps both bitmaps at 1024, and a score of 2.0 or more caps them at 2048.
        if (EvvaNiaApp.deviceScore < 2.0D) {
            maxSize = 1024;
        } else {
            maxSize = 2048;
        }
        BravoTecParamStore store = (BravoTecParamStore)paramStore;
        // The bitmap names equal the store's key strings. The paths are whatever the store
        // currently holds, by default the bundled 0.jpg and its mask; a non-String value there
        // fails at this cast.
        AssetStore.addBitmap(assetStore, "MirrorIm", (String) store.getParam(store.mirrorImage), maxSize, true);
        AssetStore.addBitmap(assetStore, "MirrorImMask", (String) store.getParam(store.mirrorImageMask), maxSize, true);
    }

    @Override
    public final GraphRenderer getDataSource() {
        return new BravoTecGraph();
    }
}

package app.galberio;

import androidx.lifecycle.ViewModelProvider;

import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

import androidx.navigation.NavController;

import util.KotlinIntrinsics;

/**
 * Face swap module: supplies parameters scoped to its navigation graph, loads the second face's
 * assets, and renders with GalbeRioFilter.
 */
public final class GalbeRioModule extends AssetPipeline {

    public final EffectType.ModuleKind moduleKind;
    public final int navGraphId;


    @Override
    public final EffectType.ModuleKind getEntryType() {
        return this.moduleKind;
    }

    @Override
    public final int getSize() {
        return this.navGraphId;
    }

    /**
     * Gets the face swap parameter store scoped to the module's navigation graph.
     *
     * @param navController controller of the host activity
     * @return the parameter store
     */
    @Override
    public final ParameterStore createParams(NavController navController) {
        // Scoping the ViewModel to the graph's back stack entry lets every fragment in the graph
        // share one GalbeRioParamStore. getBackStackEntry throws IllegalArgumentException if the
        // graph is not on the back stack.
        return new ViewModelProvider(navController.getBackStackEntry(navGraphId)).get(GalbeRioParamStore.class);
    }


    @Override
    public final void bind(AssetStore assetStore, ParameterStore paramStore) {

        KotlinIntrinsics.checkNotNullParameter("assetStore", assetStore);
        KotlinIntrinsics.checkNotNullParameter("paramStore", paramStore);
        final GalbeRioParamStore galbeRioParamStore = (GalbeRioParamStore) paramStore;
        String filePath = (String) galbeRioParamStore.getParam(galbeRioParamStore.faceImageKey);
        // With no second face image chosen, nothing is loaded.
        if (KotlinIntrinsics.areEqual(filePath, "")) {

            return;
        }
        assetStore.putBitmap(1024, "2nd_face_bmp", filePath, false, true);

        // Once an image path is set, the points and mask paths must also be set, otherwise bind
        // throws IllegalStateException.
        if ((!KotlinIntrinsics.areEqual((String) galbeRioParamStore.getParam(galbeRioParamStore.ptsKey), "")) == true) {

            String facePtsPath = (String) galbeRioParamStore.getParam(galbeRioParamStore.ptsKey);
            String faceMaskPath = (String) galbeRioParamStore.getParam(galbeRioParamStore.maskKey);
            if (!KotlinIntrinsics.areEqual(faceMaskPath, "")) {
                assetStore.putFacePoints("2nd_face_pts", facePtsPath, true);
                assetStore.putByteImage("2nd_face_mask", faceMaskPath, true);

            } else {
                throw new IllegalStateException("Check failed.");

            }
        } else {
            throw new IllegalStateException("Check failed.");

        }


    }


    @Override
    public final GraphRenderer getDataSource() {
        return new GalbeRioFilter();
    }

    public GalbeRioModule() {

        navGraphId = R.id.nav_graph_module_galberio;
        moduleKind = EffectType.ModuleKind.FACE_SWAP;
    }

}

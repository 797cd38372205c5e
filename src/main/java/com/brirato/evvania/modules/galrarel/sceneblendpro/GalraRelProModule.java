package com.brirato.evvania.modules.galrarel.sceneblendpro;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.EvvaNiaApp;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;
import app.selfie.pipeline.EvvaNiaGraph;

import effects.EffectType;

import util.KotlinIntrinsics;

/**
 * Pipeline for the scene blend pro module: its nav graph, its parameter store, the chosen scene bitmap and the
 * renderer that blends the selfie into it around the face.
 */
public final class GalraRelProModule extends AssetPipeline {
    public final EffectType.ModuleKind moduleKind;
    public final int navGraphId;

    public GalraRelProModule() {
        this.navGraphId = R.id.nav_graph_module_galrarelpro;
        this.moduleKind = EffectType.ModuleKind.SCENE_BLEND_PRO;
    }

    /** Loads the scene at 1024 px when deviceScore is below 2.0 and at 2048 px otherwise. */
    @Override
    public void bind(AssetStore assetStore, ParameterStore parameterStore) {
        KotlinIntrinsics.checkParameterNotNull("assetStore", assetStore);
        KotlinIntrinsics.checkParameterNotNull("paramStore", parameterStore);
        ParamStoreGalraRelPro store = (ParamStoreGalraRelPro) parameterStore;
        AssetStore.addBitmap(assetStore, "ProScene", (String) store.getParam(store.imageKey),
                EvvaNiaApp.deviceScore < 2.0d ? 1024 : 2048, true);
    }

    @Override
    public GraphRenderer getDataSource() {
        return new EvvaNiaGraph();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return this.moduleKind;
    }

    /** Returns the nav graph id. */
    @Override
    public int getSize() {
        return this.navGraphId;
    }

    @Override
    public ParameterStore createParams(NavController navController) {
        KotlinIntrinsics.checkParameterNotNull("navController", navController);
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStoreGalraRelPro.class);
    }
}

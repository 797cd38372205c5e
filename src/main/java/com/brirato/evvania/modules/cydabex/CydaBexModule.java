/*
 * Ties the eye-colour effect to its navigation graph, its parameters and its renderer. bind walks
 * every eye category of CydaBexCatalog and adds a bitmap for each definition: the image's own
 * picture, or the base picture that a coloured variant is built from. getDataSource hands out the
 * renderer, and createParams gives one ParamStoreCydaBex for the whole graph, so every screen
 * inside it edits the same values.
 */
package com.brirato.evvania.modules.cydabex;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

import gi.j_2;

/**
 * Binds the eye-colour effect to its navigation graph, parameter store and renderer, and loads the
 * eye pictures that the renderer draws.
 */
public final class CydaBexModule extends AssetPipeline {
    public final int navGraphId;
    public final EffectType.ModuleKind moduleType;

    public CydaBexModule() {
        this.navGraphId = R.id.nav_graph_module_cydabex;
        this.moduleType = EffectType.ModuleKind.EYE_COLOUR;
    }

    /**
     * Every eye picture of the catalogue is loaded with the selfie, each under its unique name, so
     * the eye chooser's pages find the pictures of their items ready.
     */
    @Override
    public void bind(AssetStore assetStore, ParameterStore paramStore) {
        j_2.f("assetStore", assetStore);
        j_2.f("paramStore", paramStore);
        for (CydaBexCatalog.CydaBexBuilder.EyeCategory category : CydaBexCatalog.eyeCategories) {
            for (CydaBexCatalog.EyeDefinition definition : category.eyeDefintions) {
                addEye(assetStore, definition);
            }
        }
    }

    private static void addEye(AssetStore assetStore, CydaBexCatalog.EyeDefinition definition) {
        CydaBexCatalog.EyeAsset asset;
        if (definition instanceof CydaBexCatalog.EyeDefinitionImage) {
            asset = ((CydaBexCatalog.EyeDefinitionImage) definition).eyeAsset;
        } else if (definition instanceof CydaBexCatalog.EyeDefinitionFromImageBaseSingleColour) {
            asset = ((CydaBexCatalog.EyeDefinitionFromImageBaseSingleColour) definition).baseEyeAsset;
        } else if (definition instanceof CydaBexCatalog.EyeDefinitionFromImageBaseDuoToneColour) {
            asset = ((CydaBexCatalog.EyeDefinitionFromImageBaseDuoToneColour) definition).baseEyeAsset;
        } else {
            asset = ((CydaBexCatalog.EyeDefinitionFromImageBaseRainbow) definition).baseEyeAsset;
        }
        AssetStore.addBitmap(assetStore, asset.uniqueName, asset.path, 512, true);
    }

    @Override
    public GraphRenderer getDataSource() {
        // A fresh renderer comes back on each call; nothing is cached here.
        return new CydaBexEffect();
    }

    @Override
    public EffectType.ModuleKind getEntryType() {
        return this.moduleType;
    }

    @Override
    public int getSize() {
        // Returns the navigation graph id, which createParams also uses to scope the store.
        return this.navGraphId;
    }

    @Override
    public ParameterStore createParams(NavController navController) {
        j_2.f("navController", navController);
        // The ViewModel is keyed to the graph's back-stack entry, so it lives while that graph
        // stays on the back stack; getBackStackEntry throws IllegalArgumentException if the graph
        // is not on it.
        return new ViewModelProvider(navController.getBackStackEntry(this.navGraphId)).get(ParamStoreCydaBex.class);
    }
}

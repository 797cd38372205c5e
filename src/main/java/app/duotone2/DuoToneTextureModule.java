/*
 * Wires the duotone-texture effect into the asset pipeline. It names its navigation graph and
 * effect kind, hands out a parameter store scoped to that graph, registers the chosen texture
 * bitmap in bind, and creates the render graph.
 */
package app.duotone2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.EvvaNiaApp;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;
import app.gl.graph.GraphRenderer;

import effects.EffectType;

public final class DuoToneTextureModule extends AssetPipeline {
    public final int navGraphId;
    @NonNull public final EffectType.ModuleKind category;

    public DuoToneTextureModule() {
        navGraphId = R.id.nav_graph_module_duotonetexture;
        category = EffectType.ModuleKind.DUOTONE_TEXTURE;
    }

    /**
     * Returns the navigation graph id, which is the same id createParams uses to find its
     * back-stack entry.
     */
    @Override public int getSize() {
        return navGraphId;
    }

    @NonNull
    @Override public EffectType.ModuleKind getEntryType() {
        return category;
    }

    @NonNull
    @Override public ParameterStore createParams(@NonNull NavController navController) {
        // Scoping the ViewModel to the graph's back-stack entry gives every screen in that graph
        // the same DuoToneTextureParams instance, so bind reads the values the sliders wrote.
        // getBackStackEntry throws if the graph is not on the back stack.
        NavBackStackEntry navBackStackEntry = navController.getBackStackEntry(navGraphId);
        DuoToneTextureParams params = new ViewModelProvider(navBackStackEntry).get(
                DuoToneTextureParams.class);
        return params;
    }

    @Override public void bind(@NonNull AssetStore assetStore, @NonNull ParameterStore paramStore) {
        DuoToneTextureParams params = (DuoToneTextureParams) paramStore;

        // Devices with deviceScore below 2.0 request the texture at 1024 instead of 2048.
        AssetStore.addBitmap(assetStore, "duotone_texture", (String) params.getParam(
                params.textureKey), EvvaNiaApp.deviceScore < 2.0 ? 1024 : 2048, true);
    }

    @NonNull
    @Override public GraphRenderer getDataSource() {
        return new DuoToneTextureGraph();
    }
}

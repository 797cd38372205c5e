package app.tormelin.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import com.brirato.galberio.R;
import com.brirato.evvania.EvvaNiaApp;
import com.brirato.evvania.modules.tormelin.GLRendererTormelin;
import com.brirato.evvania.modules.tormelin.ParamStoreTormelin;

import app.asset.AssetPipeline;
import app.asset.AssetStore;
import app.asset.ParameterStore;

import app.gl.graph.GraphRenderer;

import effects.EffectType;

/**
 * Tormelin pipeline. It loads the frame, background and noise images from app assets and renders
 * them with GLRendererTormelin.
 */
public final class TormelinModule extends AssetPipeline {
    public final int size;
    public final EffectType.ModuleKind entryType;
    public final String frameAssetUrl;
    public final String backgroundAssetUrl;
    public final String noiseAssetUrl;

    public TormelinModule() {
        // size holds the navigation graph id, not a dimension. createParams uses it to find the
        // back stack entry that owns the parameter store.
        size = R.id.nav_graph_module_tormelin;
        entryType = EffectType.ModuleKind.TORMELIN;
        frameAssetUrl = "file:///android_asset/polaroid/frame1.jpg";
        backgroundAssetUrl = "file:///android_asset/polaroid/bg1.jpg";
        noiseAssetUrl = "file:///android_asset/polaroid/noise1.jpg";
    }

    @Override
    public final void bind(AssetStore assetStore, ParameterStore paramStore) {
        int texSize;
        // Performance levels below 2.0 load all three bitmaps at size 1024. Every other level
        // loads them at 2048.
        if (EvvaNiaApp.deviceScore < 2.0) {
            texSize = 1024;
        } else {
            texSize = 2048;
        }
        AssetStore.addBitmap(assetStore, "polaroid_frame", frameAssetUrl, texSize, true);
        AssetStore.addBitmap(assetStore, "bg1", backgroundAssetUrl, texSize, true);
        AssetStore.addBitmap(assetStore, "noise", noiseAssetUrl, texSize, true);
    }

    @Override
    public final GraphRenderer getDataSource() {
        return new GLRendererTormelin();
    }

    @Override
    public final EffectType.ModuleKind getEntryType() {
        return entryType;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final ParameterStore createParams(NavController navController) {
        // The ViewModel is scoped to the graph's back stack entry, so every screen in that graph
        // shares one ParamStoreTormelin. getBackStackEntry throws IllegalArgumentException if the
        // graph is not on the back stack.
        return new ViewModelProvider(navController.getBackStackEntry(size)).get(ParamStoreTormelin.class);
    }
}

/*
 * Abstract pipeline contract: bind an asset store to a parameter store, create parameters from a
 * navigation host, and report a renderer, module kind and size.
 */
package app.asset;

import effects.EffectType;
import app.gl.graph.GraphRenderer;

import androidx.navigation.NavController;

public abstract class AssetPipeline {
    public abstract void bind(AssetStore assetStore, ParameterStore parameterStore);

    public abstract ParameterStore createParams(NavController host);

    public abstract GraphRenderer getDataSource();

    public abstract EffectType.ModuleKind getEntryType();

    public abstract int getSize();
}

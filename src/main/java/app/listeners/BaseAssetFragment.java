/*
 * Turns the lifecycle hooks into two abstract methods: onAssetsLoaded after super.onAssetsReady,
 * and releaseResources whenever onReleasing runs.
 */
package app.listeners;

import app.asset.AssetPipeline;

import androidx.viewbinding.ViewBinding;

import util.KotlinIntrinsics;

public abstract class BaseAssetFragment<VB extends ViewBinding> extends SurfaceModuleFragment<VB> {
    public BaseAssetFragment(AssetPipeline moduleInterface) {
        super(moduleInterface);
        KotlinIntrinsics.checkParameterIsNotNull("moduleInterface", moduleInterface);
    }

    @Override
    public void onAssetsReady() {
        super.onAssetsReady();
        onAssetsLoaded();
    }

    @Override
    public final void onReleasing() {
        releaseResources();
    }

    public abstract void releaseResources();

    public abstract void onAssetsLoaded();
}

/*
 * Supplies the crop screen with its starting rectangle and the selfie bitmap from the view model,
 * and writes each crop edit back to the glass parameter store under its crop key, so that entry
 * always holds the latest crop.
 */
package com.brirato.evvania.modules.glass

import android.graphics.Bitmap
import android.graphics.RectF
import app.filters2.GlassModule
import app.filters2.GlassColourFilter as ParamStoreGlass
import app.listeners.CropModuleFragment

class FragmentModuleGlassCrop : CropModuleFragment(GlassModule()) {
    override val logTag = "FragmentModuleGlassCrop"

    override fun getInitialCropRect(): RectF {
        val store = assetStore as ParamStoreGlass
        return store.getParam(store.cropKey) as RectF
    }

    override fun onCropRectChanged(cropRect: RectF) {
        val store = assetStore as ParamStoreGlass
        store.setParam(store.cropKey, cropRect)
    }

    override fun getSourceBitmap(): Bitmap {
        return assetViewModel.get<Any>("selfie_image") as Bitmap
    }
}

/*
 * Crop screen that starts from the pencil-sketch store's rectangle under cropKey and writes each
 * change straight back to that store. The source image is the selfie bitmap taken from the asset
 * view model.
 */
package com.brirato.evvania.modules.pencilsketch

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import sketch.BindingFactory

class FragmentModulePencilSketchCrop : CropModuleFragment(BindingFactory()) {

    private val tag = "FragmentModulePencilSketchCrop"

    override val logTag get() = tag

    override fun getInitialCropRect(): RectF {
        val store = assetStore as ParamStorePencilSketch
        return store.getParam(store.cropKey) as RectF
    }

    override fun onCropRectChanged(rect: RectF) {
        val store = assetStore as ParamStorePencilSketch
        store.setParam(store.cropKey, rect)
    }

    override fun getSourceBitmap(): Bitmap =
        assetViewModel.get<Any>("selfie_image") as Bitmap
}

/*
 * Crop screen for the painting module, backed by the shared asset view model and the painting
 * parameter store. It takes its source bitmap from the view model entry "selfie_image" and its
 * starting rectangle from the store's crop key. Every rectangle change reported by the base class
 * is written back under that same key.
 */
package com.brirato.evvania.modules.painting

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import paintingui.ModuleConfig

// =========================================================================== //
// 					   Painting Module - Crop Fragment
// =========================================================================== //

// ============================================================ //
// 					   Constructor / State
// ============================================================ //

class FragmentModulePaintingCrop : CropModuleFragment(ModuleConfig()) {
    private val tag = FragmentModulePaintingCrop::class.java.simpleName

    // ============================================================ //
    // 					   Override Functions
    // ============================================================ //

    override val logTag get() = tag

    /**
     * A missing entry gives null, but a value of any type other than Bitmap throws
     * ClassCastException.
     */
    override fun getSourceBitmap(): Bitmap? =
        assetViewModel.get<Any>("selfie_image") as Bitmap?

    override fun getInitialCropRect(): RectF? {
        val paintingParams = assetStore as ParamStorePainting
        // A null stored value passes through as null, and any non-RectF value throws on the cast.
        return paintingParams.getParam(paintingParams.cropRectKey) as RectF?
    }

    override fun onCropRectChanged(rect: RectF) {
        val paintingParams = assetStore as ParamStorePainting
        // Writes under the key read by getInitialCropRect, so the next crop screen starts from the
        // last reported rectangle.
        paintingParams.setParam(paintingParams.cropRectKey, rect)
    }
}

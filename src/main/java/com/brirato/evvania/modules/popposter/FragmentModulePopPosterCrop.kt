/*
 * Connects the generic crop screen to the pop poster parameters. The source image comes from the
 * asset view model, and the crop rectangle is read from and written back to the store under the
 * crop selfie key.
 */
package com.brirato.evvania.modules.popposter

import app.effects.pencil.PopPosterDestination
import app.effects.pencil.PopPosterParams as ParamStorePopPoster
import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment

class FragmentModulePopPosterCrop : CropModuleFragment(PopPosterDestination()) {
    private val cropTag = "FragmentModulePopPosterCrop"
    override val logTag: String
        get() = cropTag

    override fun getSourceBitmap(): Bitmap {
        // The cast throws if nothing is stored under "selfie_image" or if the stored value is not
        // a Bitmap.
        return assetViewModel.get<Any>("selfie_image") as Bitmap
    }

    override fun getInitialCropRect(): RectF {
        val params = paramStore as ParamStorePopPoster
        return params.getParam(params.cropSelfieKey) as RectF
    }

    override fun onCropRectChanged(rectF: RectF) {
        val params = paramStore as ParamStorePopPoster
        // This writes to the same key that getInitialCropRect reads.
        params.setParam(params.cropSelfieKey, rectF)
    }
}

/*
 * Crop step for the neon light module. It offers the selfie bitmap from the asset view model as
 * the source, starts from the rectangle stored under cropKey and writes each changed rectangle
 * back under that key.
 */
package com.brirato.evvania.modules.neonlight

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import moduleconfig.FragmentConfig

class FragmentModuleNeonLightCrop : CropModuleFragment(FragmentConfig()) {

    private val tag = "FragmentModuleNeonLightCrop"

    override val logTag get() = tag

    override fun onCropRectChanged(cropRect: RectF) {
        val ps = assetStore as ParamStoreNeonLight
        ps.setParam(ps.cropKey, cropRect)
    }

    override fun getSourceBitmap(): Bitmap? {
        return assetViewModel.get<Any>("selfie_image") as Bitmap?
    }

    override fun getInitialCropRect(): RectF? {
        val ps = assetStore as ParamStoreNeonLight
        return ps.getParam(ps.cropKey) as RectF
    }

}

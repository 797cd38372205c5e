/*
 * Crops the selfie bitmap held in the asset view model. It starts from the RectF stored under
 * cropRectKey and writes each changed rectangle back to that key.
 */
package com.brirato.evvania.modules.lanririx

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import lanririx.LanriRixNavDestination

class FragmentModuleLanriRixCrop :
    CropModuleFragment(
        LanriRixNavDestination(),
    ) {
    private val fragmentName = "FragmentModuleLanriRixCrop"
    /**
     * Throws if the "selfie_image" entry is missing or is not a Bitmap.
     */
    override fun getSourceBitmap(): Bitmap = assetViewModel.get<Any>("selfie_image") as Bitmap

    override fun getInitialCropRect(): RectF {
        val store = assetStore as ParamStoreLanriRix
        return store.getParam(
            store.cropRectKey
        ) as RectF
    }

    override val logTag: String
        get() = fragmentName

    override fun onCropRectChanged(rectF: RectF) {
        val store = assetStore as ParamStoreLanriRix
        store.setParam(store.cropRectKey, rectF)
    }
}

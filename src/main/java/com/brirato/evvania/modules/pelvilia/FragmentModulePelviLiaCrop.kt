/*
 * Connects a crop screen to the module's store. It starts from the RectF saved under cropRectKey,
 * crops the bitmap held in the view model as "selfie_image", and writes each changed rect back
 * under that same key.
 */
package com.brirato.evvania.modules.pelvilia

import android.graphics.Bitmap
import android.graphics.RectF
import app.pelvilia.ui.PelviLiaModule
import app.listeners.CropModuleFragment

class FragmentModulePelviLiaCrop : CropModuleFragment( PelviLiaModule() ) {
    private val tag = "FragmentModulePelviLiaCrop"

    override fun getInitialCropRect(): RectF {
        val store = assetStore as ParamStorePelviLia
        return store.getParam(store.cropRectKey) as RectF
    }

    override fun getSourceBitmap(): Bitmap {
        return assetViewModel.get<Any>("selfie_image") as Bitmap
    }

    override fun onCropRectChanged(rect: RectF) {
        val store = assetStore as ParamStorePelviLia
        store.setParam(store.cropRectKey, rect)
    }

    override val logTag: String
        get() = tag
}

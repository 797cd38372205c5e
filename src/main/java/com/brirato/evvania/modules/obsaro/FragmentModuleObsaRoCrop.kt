/*
 * Connects the generic crop screen to the ObsaRo store. The initial rectangle is read from
 * cropKey, and every change is written back under the same key. The image comes from the asset
 * view model's selfie_image entry, and both that entry and the stored crop value must have the
 * cast types, or a ClassCastException follows.
 */
package com.brirato.evvania.modules.obsaro

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import obsaro.ObsaRoModuleDestination

/**
 * A [CropModuleFragment] subclass.
 */
class FragmentModuleObsaRoCrop : CropModuleFragment(ObsaRoModuleDestination()) {

    private val tagName = "FragmentModuleObsaRoCrop"

    override val logTag: String
        get() = tagName

    override fun getInitialCropRect(): RectF {
        val store = getAssetStore() as ParamStoreObsaRo
        return store.getParam(store.cropKey) as RectF
    }

    override fun getSourceBitmap(): Bitmap {
        return getAssetViewModel().get<Any>("selfie_image") as Bitmap
    }

    override fun onCropRectChanged(rect: RectF) {
        val store = getAssetStore() as ParamStoreObsaRo
        store.setParam(store.cropKey, rect)
    }

}

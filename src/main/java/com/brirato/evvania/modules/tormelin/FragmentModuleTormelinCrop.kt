/*
 * Crop page for the module. The source image is the selfie bitmap from the asset view model, and
 * the crop rectangle is read from and written back to the store's cropKey.
 */
package com.brirato.evvania.modules.tormelin

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import app.tormelin.ui.TormelinModule

/**
 * 裁切页面
 */
class FragmentModuleTormelinCrop : CropModuleFragment(TormelinModule()) {

    override val logTag = "FragmentModuleTormelinCrop"

    /**
     * Returns null when the asset is null, and throws ClassCastException for a value that is not a
     * Bitmap.
     */
    override fun getSourceBitmap(): Bitmap? = assetViewModel.get<Any>("selfie_image") as Bitmap?

    override fun getInitialCropRect(): RectF = assetStore.let { it as ParamStoreTormelin }.let { it.getParam(it.cropKey) as RectF }

    /**
     * Writes to cropKey, which getInitialCropRect reads back on its next access.
     */
    override fun onCropRectChanged(rect: RectF) {
        val p = assetStore.let { it as ParamStoreTormelin }
        p.setParam(p.cropKey, rect)
    }
}

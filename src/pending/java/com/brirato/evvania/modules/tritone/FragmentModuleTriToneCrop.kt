package com.brirato.evvania.modules.tritone

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import app.module.ModuleInterface

class FragmentModuleTriToneCrop : CropModuleFragment(ModuleInterface()){
    override val logTag = "FragmentModuleTriToneCrop"
    override val initialCropRect get() = (assetStore as ParamStoreTriTone).let { it.getParam(it.cropRectKey) as RectF }
    /**
     * Writes straight to assetStore; the pickers work on copies instead.
     */
    override fun onCropRectChanged(cropRect: RectF) { (assetStore as ParamStoreTriTone).let { it.setParam(it.cropRectKey, cropRect) } }
    /**
     * The value stored under this key must be a Bitmap.
     */
    override val sourceBitmap get() = assetViewModel.get("selfie_image") as Bitmap
}

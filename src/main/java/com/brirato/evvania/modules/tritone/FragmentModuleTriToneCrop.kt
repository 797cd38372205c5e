/*
 * Connects the generic crop screen to the tri-tone store by reading the starting rectangle from
 * the crop key and writing each changed rectangle back to it, cropping the "selfie_image" bitmap.
 */
package com.brirato.evvania.modules.tritone

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment
import app.module.ModuleInterface

class FragmentModuleTriToneCrop : CropModuleFragment(ModuleInterface()){
    override val logTag = "FragmentModuleTriToneCrop"
    override fun getInitialCropRect() = (assetStore as ParamStoreTriTone).let { it.getParam(it.cropKey) as RectF }
    override fun onCropRectChanged(cropRect: RectF) { (assetStore as ParamStoreTriTone).let { it.setParam(it.cropKey, cropRect) } }
    override fun getSourceBitmap() = assetViewModel.get<Any>("selfie_image") as Bitmap
}

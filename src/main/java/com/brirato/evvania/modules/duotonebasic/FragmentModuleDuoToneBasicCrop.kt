package com.brirato.evvania.modules.duotonebasic

import android.graphics.Bitmap
import android.graphics.RectF
import app.duotone.DuoToneBasicModule
import app.duotone.DuoToneBasicParamStore as ParamStoreDuoToneBasic
import app.listeners.CropModuleFragment

/** Crops the selfie; the crop is kept in the module's store as fractions of the selfie. */
class FragmentModuleDuoToneBasicCrop : CropModuleFragment(DuoToneBasicModule()) {
    override val logTag = "FragmentModuleDuoToneBasicCrop"
    override fun getInitialCropRect() = (getAssetStore() as ParamStoreDuoToneBasic).let { it.getParam(it.cropKey) as RectF }
    override fun onCropRectChanged(cropRect: RectF) { (getAssetStore() as ParamStoreDuoToneBasic).let { it.setParam(it.cropKey, cropRect) } }
    override fun getSourceBitmap() = getAssetViewModel().get<Any>("selfie_image") as Bitmap
}

/*
 * Feeds the crop screen the selfie bitmap and keeps its rectangle in the module's parameter store,
 * reading the starting rectangle from the crop key and writing each change back under it.
 */
package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.graphics.RectF
import app.listeners.CropModuleFragment

class FragmentModuleCydaBexCrop() : CropModuleFragment(CydaBexModule()) {

   override val logTag = "FragmentModuleCydaBexCrop"

   override fun getSourceBitmap(): Bitmap = assetViewModel["selfie_image"] as Bitmap

   override fun getInitialCropRect(): RectF {
      // Both casts fail if the store is not a ParamStoreCydaBex or the crop key holds no RectF.
      val store = assetStore as ParamStoreCydaBex
      return store.getParam(store.cropKey) as RectF
   }

   override fun onCropRectChanged(cropRect: RectF) {
      val store = assetStore as ParamStoreCydaBex
      store.setParam(store.cropKey, cropRect)
   }
}

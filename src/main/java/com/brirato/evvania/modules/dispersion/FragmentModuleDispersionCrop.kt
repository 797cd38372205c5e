/*
 * Connects the crop editor to the dispersion parameters. The source image is read from the view
 * model under "selfie_image", the starting rectangle comes from the crop parameter, and each
 * change to the rectangle is written straight back to that parameter.
 */
package com.brirato.evvania.modules.dispersion

import android.graphics.Bitmap
import android.graphics.RectF
import evvania.dispersion.DispersionModuleSpec
import app.listeners.CropModuleFragment

class FragmentModuleDispersionCrop : CropModuleFragment(DispersionModuleSpec()) {
	private val tag = "FragmentModuleDispersionCrop"
	override val logTag get() = tag

	override fun getSourceBitmap(): Bitmap? {
		return assetViewModel.get<Any>("selfie_image") as Bitmap?
	}

	override fun getInitialCropRect(): RectF? {
		val paramStore = assetStore as ParamStoreDispersion
		return paramStore.getParam(paramStore.cropKey) as RectF?
	}

	override fun onCropRectChanged(rect: RectF) {
		val paramStore = assetStore as ParamStoreDispersion
		paramStore.setParam(paramStore.cropKey, rect)
	}
}

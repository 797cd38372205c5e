/*
 * Crop screen for the cartoon effect. The starting rectangle is read from cropRectKey in the
 * fragment's store, and the image is the bitmap held under "selfie_image" in the asset view model.
 * Every change is written straight back to cropRectKey in that same store, not to a copy.
 */
package com.brirato.evvania.modules.cartoon

import android.graphics.Bitmap
import android.graphics.RectF
import dalvalix.DalvaLix
import app.listeners.CropModuleFragment
import com.brirato.evvania.modules.cartoon.CartoonParams as ParamStoreCartoon

class FragmentModuleCartoonCrop: CropModuleFragment(DalvaLix())
{
    private val fragmentName = "FragmentModuleCartoonCrop"

    override fun getInitialCropRect(): RectF
    {
        val params = assetStore as ParamStoreCartoon
        return params.getParam(params.cropRectKey) as RectF
    }

    override fun getSourceBitmap() = assetViewModel.get<Any>("selfie_image") as Bitmap

    override fun onCropRectChanged(rect: RectF)
    {
        val params = assetStore as ParamStoreCartoon
        params.setParam(params.cropRectKey, rect)
    }

    override val logTag get() = fragmentName
}

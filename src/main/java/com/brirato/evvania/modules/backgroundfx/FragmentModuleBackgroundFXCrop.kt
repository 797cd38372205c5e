package com.brirato.evvania.modules.backgroundfx

import android.graphics.Bitmap
import android.graphics.RectF
import app.evvania.moduleui.BackgroundFXNavModule
import app.listeners.CropModuleFragment

class FragmentModuleBackgroundFXCrop : CropModuleFragment(BackgroundFXNavModule()) {
    override val logTag: String get() = "FragmentModuleBackgroundFXCrop"

    override fun getSourceBitmap() : Bitmap {
        // The assets must hold a Bitmap under "selfie_image"; if the entry is missing or has another
        // type, this throws.
        return getAssetViewModel().get<Any>("selfie_image") as Bitmap
    }

    override fun getInitialCropRect(): RectF {
        val ps = assetStore as ParamStoreBackgroundFX
        // The crop rect param must already hold a RectF.
        return ps.getParam(ps.cropKey) as RectF
    }

    override fun onCropRectChanged(rect: RectF) {
        val ps = assetStore as ParamStoreBackgroundFX
        // Every change is written back, so the store always holds the latest crop.
        ps.setParam(ps.cropKey, rect)
    }

}

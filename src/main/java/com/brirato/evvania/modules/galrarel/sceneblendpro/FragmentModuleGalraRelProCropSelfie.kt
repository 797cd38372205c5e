/*
 * Crops the "selfie_image" bitmap, starting from the store's selfieRect. On each change it stores
 * the selfie crop and derives a centred scene crop whose pixel aspect ratio matches it, both as
 * fractions.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import app.listeners.CropModuleFragment
import app.resolve.binding.Utils

class FragmentModuleGalraRelProCropSelfie : CropModuleFragment(GalraRelProModule()) {

    private val tag = "FragmentModuleGalraRelProCropSelfie"

    override val logTag: String get() = tag

    override fun getInitialCropRect(): RectF = (assetStore as ParamStoreGalraRelPro).selfieRect()

    override fun getSourceBitmap(): Bitmap = assetViewModel.get<Any>("selfie_image") as Bitmap

    override fun onCropRectChanged(cropRect: RectF) {

        val selfieParams = assetStore as ParamStoreGalraRelPro
        selfieParams.setParam(selfieParams.selfieCropKey, cropRect)

        //
        // Scene crop: centred in the scene with the aspect ratio of the selfie crop.

        val size = imageSize
        // cropRect holds fractions, so scaling by the image size gives the pixel ratio: width 0.5
        // and height 0.25 of a 1000x2000 image give 500/500 = 1.
        val cropAspectRatio = size.width * cropRect.width() / (size.height * cropRect.height())

        val scene = assetViewModel.get<Any>("ProScene") as Bitmap
        val sceneSize = Size(scene.width, scene.height)
        val paramStore = assetStore as ParamStoreGalraRelPro
        val sceneAspectRatio = Utils.sizeAspectRatio(sceneSize)
        // For a crop ratio of 2 against a scene ratio of 1.6, h = 0.8 and the rect is (0, 0.1, 1,
        // 0.9).
        val sceneCrop = if (cropAspectRatio > sceneAspectRatio) {
            val h = sceneAspectRatio / cropAspectRatio
            val t = .5f * (1f - h)
            RectF(0f, t, 1f, t + h) }
        else {
            val w = cropAspectRatio / sceneAspectRatio
            val l = .5f * (1f - w)
            RectF(l, 0f, l + w, 1f) }

        paramStore.setParam(paramStore.sceneCropKey, sceneCrop)
    }
}

/*
 * CropImageView calls this whenever the crop window moves or resizes. It turns the crop rectangle
 * from image pixels into fractions of the whole image, stores it under the store's scene-crop key,
 * and then has the screen redraw its preview.
 */
package crop

import android.graphics.RectF
import com.canhub.cropper.CropImageView
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProCropScene
import com.brirato.evvania.modules.galrarel.sceneblendpro.ParamStoreGalraRelPro

/** A moved or resized scene crop window is stored as fractions of the scene, and the preview redrawn. */
class CropWindowChangedListener(private val cropScene: FragmentModuleGalraRelProCropScene) :
    CropImageView.OnSetCropWindowChangeListener {

    override fun onCropWindowChanged() {
        // If either rectangle is absent, the change is ignored and nothing is stored or redrawn.
        val crop = cropScene.cropImageView.cropRect ?: return
        val whole = cropScene.cropImageView.wholeImageRect ?: return
        val width = whole.width().toFloat()
        val height = whole.height().toFloat()
        // The screen's store must be a ParamStoreGalraRelPro, otherwise this cast throws.
        val store = cropScene.assetStore as ParamStoreGalraRelPro
        // Example: whole 2000x1000 with crop (500, 250, 1500, 750) stores RectF(0.25, 0.25, 0.75,
        // 0.75).
        store.setParam(store.sceneCropKey, RectF(crop.left / width, crop.top / height, crop.right / width,
                crop.bottom / height))
        cropScene.refreshPreview()
    }
}

package app.effects.crop

import android.graphics.RectF
import android.util.Size
import com.canhub.cropper.CropImageView
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProCrop
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro

/**
 * Each callback casts target to a different type, so a target that lacks the type that callback
 * needs throws ClassCastException.
 */
// i8: the callbacks of other parts (the image picker's result, a task continuation) are left out in this branch;
// the lead restores them at merge
class CropCallbackAdapter(val target: Any) : CropImageView.OnSetCropWindowChangeListener {

    override fun onCropWindowChanged() {
        // Position the selfie crop rect
        val fragment = target as FragmentModulePencilSketchProCrop
        val cropView = fragment.cropImageView
        val cropRectPx = cropView.cropRect!!
        fragment.apply {
            val size : Size = imageSize!!
            val fSizeW : Float = size.width.toFloat()
            val fSizeH : Float = size.height.toFloat()
            // Turns the pixel crop into fractions of the image size so it holds whatever the
            // resolution; left 200 on an 800-wide image gives 0.25.
            val cropRectF = RectF(
                cropRectPx.left   / fSizeW,
                cropRectPx.top    / fSizeH,
                cropRectPx.right  / fSizeW,
                cropRectPx.bottom / fSizeH
            )
            cropRectPx.toString()
            cropRectF.toString()
            val params : ParamStorePencilSketchPro = paramStore as ParamStorePencilSketchPro
            params.setParam(params.cropKey, cropRectF)
            refreshPreview()
        }
    }

}

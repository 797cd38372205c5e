package app.effects.crop

import android.graphics.RectF
import android.net.Uri
import android.util.Size
import com.canhub.cropper.CropImageView
import com.brirato.evvania.modules.pencilsketchpro.FragmentModulePencilSketchProCrop
import com.brirato.evvania.modules.pencilsketchpro.ParamStorePencilSketchPro
import app.imageutil.ImagePicker

/**
 * Each callback casts target to a different type, so a target that lacks the type that callback
 * needs throws ClassCastException.
 */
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

    // The shrinker merged two more callbacks of other classes into this one: another version's image picker
    // result and a task continuation. Neither that picker nor the task is built (see README), so they stay here
    // as written, out of the build.
    /*
    override fun b(img: Any?) {
        val imgSelection = img as Pair<*, *>
        val imgPicker = target as ImagePicker
        val uri : Uri? = imgSelection.first as Uri?
        val id : Int = (imgSelection.second as Number).toInt()
        // A null Uri in the pair falls back to loading the resource id from the second element.
        if (uri != null) {
            imgPicker.uriLoader.load(uri)
        } else {
            imgPicker.resourceLoader.load(id)
        }
    }

    override fun k(result: x9.g_2): Any? {
        val failureHandler = target as x9.h_2
        // When l() is true only b() runs, and a() runs only when h() is non-null, so the handler
        // may receive no call at all.
        if (result.l()) {
            failureHandler.b(result.i())
        } else if (result.h() != null) {
            failureHandler.a(result.h())
        }
        return null
    }
    */
}

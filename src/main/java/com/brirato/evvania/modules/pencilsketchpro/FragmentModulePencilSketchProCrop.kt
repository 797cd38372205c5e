/*
 * Shows the selfie bitmap in a crop view and places the crop window from the stored CROP
 * rectangle, whose edges are fractions of the image width and height. onAssetsLoaded reads the
 * bitmap from the asset view model, records its size, sets a minimum crop size, turns the relative
 * rectangle into pixels and fixes the aspect ratio to that rectangle's shape. A window-change
 * listener is attached last and removed in releaseResources. Every access to cropImageView
 * requires binding to be non-null.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.databinding.CropBinding
import app.effects.crop.CropCallbackAdapter
import app.listeners.BaseAssetFragment
import app.pencilsketch.DefaultParamsFactory
import com.canhub.cropper.CropImageView
import com.brirato.galberio.R

class FragmentModulePencilSketchProCrop :
    BaseAssetFragment<ViewBinding>(DefaultParamsFactory()) {
    override val logTag = "FragmentModulePencilSketchProCrop"
    var imageSize: Size? = null

    override fun onAssetsLoaded() {
        val bitmap = assetViewModel.get<Any>("selfie_image") as Bitmap
        // imageSize stays null until this runs; the !! reads below depend on this assignment.
        imageSize = bitmap.run { Size(width, height) }
        cropImageView.setImageBitmap(bitmap)
        // The crop window may not shrink below a quarter of the image in either dimension.
        cropImageView.setMinCropResultSize(
            (imageSize!!.width * 0.25f).toInt(),
            (imageSize!!.height * 0.25f).toInt(),
        )
        cropImageView.isAutoZoomEnabled = false
        val store = paramStore as ParamStorePencilSketchPro
        val relativeCropRect = store[store.CROP] as RectF
        val size = imageSize!!
        // Each relative edge is multiplied by the pixel size and truncated by toInt; for example,
        // left 0.1 and right 0.9 on a 1000-px-wide image give 100 and 900.
        val rect = Rect(
            (relativeCropRect.left * size.width).toInt(),
            (relativeCropRect.top * size.height).toInt(),
            (relativeCropRect.right * size.width).toInt(),
            (relativeCropRect.bottom * size.height).toInt(),
        )
        cropImageView.cropRect = rect
        // The ratio comes from the pixel rectangle, so an 800 by 600 rectangle locks the window to
        // 800:600 and resizing keeps the stored crop's shape.
        cropImageView.setAspectRatio(rect.width(), rect.height())
        // The listener is registered only after the initial rect and ratio are applied.
        cropImageView.setOnCropWindowChangedListener(CropCallbackAdapter(this))
    }

    override fun releaseResources() {
        cropImageView.setOnCropWindowChangedListener(null)
    }

    /**
     * This throws if binding is null, and the cast relies on inflateBinding returning a
     * CropBinding.
     */
    val cropImageView: CropImageView
        get() = (binding!! as CropBinding).cropImageView

    override fun createPreviewContainer(): FrameLayout =
        (binding!! as CropBinding).previewSurfacePlaceHolder

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding =
        CropBinding.bind(
            inflater.inflate(
                R.layout.fragment_module_pencilsketchpro_crop,
                viewGroup, false
            ),
        )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

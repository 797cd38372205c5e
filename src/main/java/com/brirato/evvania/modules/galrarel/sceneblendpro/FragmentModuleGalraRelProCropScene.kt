/*
 * Lets the user move a crop window over the "ProScene" bitmap once assets load. The stored
 * sceneCropKey rectangle, kept as fractions of the image, is scaled to pixels for the starting
 * window. That window's width and height also become the aspect ratio, and the minimum crop is a
 * quarter of each image dimension. Window changes go to a CropWindowChangedListener built with
 * this fragment, which releaseResources removes.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.canhub.cropper.CropImageView
import com.brirato.galberio.databinding.FragmentModuleSceneblendproCropsceneBinding
import crop.CropWindowChangedListener
import app.listeners.BaseAssetFragment

class FragmentModuleGalraRelProCropScene : BaseAssetFragment<FragmentModuleSceneblendproCropsceneBinding>(GalraRelProModule()) {

    companion object
    {
        const val DEFAULT_INDEX = 0
    }

    private val tag = "FragmentModuleGalraRelProCropScene"
    /**
     * Null until onAssetsLoaded sets it from the bitmap.
     */
    private var imageSize: Size? = null

    override val logTag: String get() = tag

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentModuleSceneblendproCropsceneBinding = FragmentModuleSceneblendproCropsceneBinding.inflate(inflater, container, false)

    override fun createPreviewContainer(): FrameLayout = binding!!.previewSurfacePlaceHolder

    override fun releaseResources() {
        cropImageView.setOnCropWindowChangedListener(null)
    }

    override fun onAssetsLoaded() {

        val bitmap = assetViewModel.get<Any>("ProScene") as Bitmap
        imageSize = Size(bitmap.width, bitmap.height)
        cropImageView.setImageBitmap(bitmap)
        // A 1920x1080 scene gives a 480x270 minimum crop.
        val initialCropWidth = (imageSize!!.width * 0.25f).toInt()
        val initialCropHeight = (imageSize!!.height * 0.25f).toInt()
        cropImageView.setMinCropResultSize(initialCropWidth, initialCropHeight)
        cropImageView.isAutoZoomEnabled = false
        var paramStore = assetStore as ParamStoreGalraRelPro
        var relativeRect = paramStore.getParam(paramStore.sceneCropKey) as RectF
        val size = imageSize!!
        val iw = size.width.toFloat()
        val ih = size.height.toFloat()
        // Fractions (0.1, 0.2, 0.9, 0.8) on 1920x1080 give (192, 216, 1728, 864); toInt truncates.
        val rect = Rect((relativeRect.left * iw).toInt(), (relativeRect.top * ih).toInt(), (relativeRect.right * iw).toInt(), (relativeRect.bottom * ih).toInt())
        cropImageView.cropRect = rect
        val cropWidth = rect.width()
        val cropHeight = rect.height()

        // With the rectangle above, the ratio is 1536:648.
        cropImageView.setAspectRatio(cropWidth, cropHeight)
        cropImageView.setOnCropWindowChangedListener(CropWindowChangedListener(this))
    }

    /**
     * Reads binding on each access, so it only works while the view exists.
     */
    val cropImageView: CropImageView get() = binding!!.cropImageView
}

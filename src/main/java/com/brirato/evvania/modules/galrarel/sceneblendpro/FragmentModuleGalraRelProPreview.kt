/*
 * Drives the scene-blend preview by wiring the screen's buttons to click listeners, giving the
 * base class the selfie files and the preview frame, and reacting once assets load. When the
 * selfie and scene bitmaps are ready, it compares the pixel aspect ratios of the selfie crop and
 * the scene crop. If they differ, it replaces the scene crop with a centred crop that matches the
 * selfie. If the scene image fails to load, it falls back to a bundled scene image and shows a
 * download error. initContent attaches the listeners and releaseResources detaches them.
 */
package com.brirato.evvania.modules.galrarel.sceneblendpro

import handlers.FragmentClickListener
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import blendpro.GalraRelProViewModel
import app.click.Crop916Click
import com.brirato.evvania.lorvirex.SelfieFileSet
import databinding.SceneBlendProPreviewBinding
import app.resolve.binding.Utils.sizeAspectRatio
import app.listeners.BaseGlPreviewFragment
import app.listeners.ViewClickListener
import app.bravotec.BravoTecClickListener
import app.evvania.moduleui.ModuleClickListener
import kotlin.math.abs

class FragmentModuleGalraRelProPreview :
    BaseGlPreviewFragment<ViewBinding>(GalraRelProModule()) {

    override val logTag = "FragmentModuleGalraRelProPreview"

    /**
     * Navigation arguments supply the selfie file set that getSelfieFileSet returns.
     */
    private val viewModel by navArgs<GalraRelProViewModel>()

    override fun getSelfieFileSet(): SelfieFileSet = viewModel.selfieFileSet

    override fun createPreviewContainer(): FrameLayout =
        (binding!! as SceneBlendProPreviewBinding).previewSurfacePlaceHolder.contentFrame

    override fun releaseResources() {
        (binding!! as SceneBlendProPreviewBinding).apply {
            buttonChooseScene.setOnClickListener(null)
            buttonChooseFgcombofx.setOnClickListener(null)
            buttonChooseBgfx.setOnClickListener(null)
            buttonCropSelfie.setOnClickListener(null)
            buttonCropScene.setOnClickListener(null)
            buttonChooseSoaktest.setOnClickListener(null)
        }
    }

    override fun initContent() {
        (binding!! as SceneBlendProPreviewBinding).apply {
            buttonChooseScene.setOnClickListener(Crop916Click(10, this@FragmentModuleGalraRelProPreview))
            buttonCropSelfie.setOnClickListener(ModuleClickListener(this@FragmentModuleGalraRelProPreview, 9))
            buttonCropScene.setOnClickListener(ViewClickListener(this@FragmentModuleGalraRelProPreview, 10))
            buttonChooseFgcombofx.setOnClickListener(FragmentClickListener(this@FragmentModuleGalraRelProPreview, 9))
            buttonChooseBgfx.setOnClickListener(BravoTecClickListener(this@FragmentModuleGalraRelProPreview, 9))
            // The soak-test button is hidden here, so no listener is set for it.
            buttonChooseSoaktest.visibility = View.GONE
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = SceneBlendProPreviewBinding.inflate(inflater, container, false)

    override fun onAssetsReady() {
        super.onAssetsReady()
        val selfieBitmap: Bitmap = assetViewModel["selfie_image"] as Bitmap
        val selfieSize: Size = Size(selfieBitmap.width, selfieBitmap.height)

        val sceneBitmap: Bitmap = assetViewModel["ProScene"] as Bitmap
        val sceneSize = Size(sceneBitmap.width, sceneBitmap.height)

        val ps = assetStore as ParamStoreGalraRelPro

        val sceneCrop = ps.getParam(ps.sceneCropKey) as RectF

        // Crop rects hold fractions of the image, so multiplying them by the bitmap size gives the
        // crop's aspect ratio in pixels.
        val sceneCropAspectRatio = (sceneCrop.width() * sceneSize.width) / (sceneCrop.height() * sceneSize.height)

        val selfieCrop = ps.selfieRect()

        val selfieAspectRatio = (selfieCrop.width() * selfieSize.width) / (selfieCrop.height() * selfieSize.height)

        // Re-centre the scene crop so its aspect ratio follows the selfie crop
        if (abs(sceneCropAspectRatio - selfieAspectRatio) > 0.01f) {
            val targetAspectRatio = sizeAspectRatio(sceneSize)
            // Example: a full 1080x1920 selfie crop gives 0.5625, and a 1920x1080 scene gives a
            // target of 1.778, so the else branch keeps full height with width 0.316 at x 0.342.
            // That is about 607x1080 pixels, a ratio of 0.5625. The previous crop's position is
            // discarded.
            val crop = if (selfieAspectRatio > targetAspectRatio) {
                val height = targetAspectRatio / selfieAspectRatio
                val y = (1f - height)*0.5f
                RectF(0f, y, 1f, y + height)
            } else {
                val width = selfieAspectRatio / targetAspectRatio
                val x = (1f - width)*0.5f
                RectF(x, 0f, x + width, 1f)
            }
            ps.setParam(ps.sceneCropKey, crop)
        }
    }

    override fun onAssetLoadFailed(label: String) {
        super.onAssetLoadFailed(label)
        // Only a failed scene load swaps in the bundled fallback image; other labels are handled
        // by the base class alone.
        if (label == "ProScene") {
            val ps = assetStore as ParamStoreGalraRelPro
            ps.setParam(ps.imageKey, "file:///android_asset/scenes/recommended/wall-21534_1920.jpg")
            showDownloadError()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}

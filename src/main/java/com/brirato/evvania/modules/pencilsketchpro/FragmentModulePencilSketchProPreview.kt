/*
 * Preview screen for the pencil-sketch module. When assets are ready, it measures the aspect ratio
 * of the paper's marked quad and works out the largest centred selfie crop with that ratio. It
 * writes that crop to CROP only when the stored crop's ratio is more than 0.02 away. initContent
 * wires four buttons to click handlers and hides the soak-test button, and releaseResources clears
 * those same four listeners. The selfie file set comes from the navigation arguments.
 */
package com.brirato.evvania.modules.pencilsketchpro

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.handlers.SquareCropClick
import app.click.Crop169Click
import app.databinding.PreviewBinding
import app.geometry.aspectRatio
import app.geometry.distance
import app.geometry.scaleBySize
import app.geometry.sizeAspectRatio
import app.imageutil.Quad
import app.listeners.BaseGlPreviewFragment
import app.listeners.PreviewClickListener3
import app.pencilsketch.DefaultParamsFactory
import app.pencilsketch.FragmentModulePencilSketchProPreviewArgs
import app.evvania.moduleui.ModulePreviewClickListener
import com.brirato.galberio.R
import com.brirato.evvania.lorvirex.SelfieFileSet
import kotlin.math.abs

class FragmentModulePencilSketchProPreview :
    BaseGlPreviewFragment<ViewBinding>(DefaultParamsFactory()) {
    private val args by navArgs<FragmentModulePencilSketchProPreviewArgs>()
    override val logTag = "FragmentModulePencilSketchProPreview"
    override fun getSelfieFileSet(): SelfieFileSet = args.selfieFileSet

    override fun onAssetsReady() {
        super.onAssetsReady()
        // The paper bitmap's pixel size is passed to scaleBySize with each corner of paper_roi
        // before distances are measured.
        val paperSize = Size((assetViewModel.get<Any>("paper") as Bitmap).width, (assetViewModel.get<Any>("paper") as Bitmap).height)
        val paperAreaQuad = assetViewModel.get<Any>("paper_roi") as Quad
        val a = paperAreaQuad.pointA.scaleBySize(paperSize)
        val b = paperAreaQuad.pointB.scaleBySize(paperSize)
        val c = paperAreaQuad.pointC.scaleBySize(paperSize)
        val d = paperAreaQuad.pointD.scaleBySize(paperSize)
        // This is the mean of the A-B and C-D lengths divided by the mean of the A-C and B-D
        // lengths; 1E-6 keeps the divisor above zero for a collapsed quad. For example, sides of
        // 400 and 300 give about 1.333.
        val aspectRatio = (distance(a, b) + distance(c, d)) / 2.0f / ((distance(a, c) + distance(b, d)) / 2.0f + 1E-6f)
        val selfieImageSize = Size(
            (assetViewModel.get<Any>("selfie_image") as Bitmap).width,
            (assetViewModel.get<Any>("selfie_image") as Bitmap).height,
        )
        val store = paramStore as ParamStorePencilSketchPro
        val originalCrop = store[store.CROP] as RectF
        val selfieAspectRatio = sizeAspectRatio(selfieImageSize)
        // Largest centred crop of the selfie that has the paper's aspect ratio, in relative coordinates.
        var x = 0.0f
        var w = 1.0f
        val y: Float
        val h: Float
        // Example: paper 1.5 against selfie 1.0 gives h 0.667 and y 0.167 with full width. Paper
        // 0.75 against selfie 1.0 gives w 0.75 and x 0.125 with full height. Equal ratios take the
        // else branch and give the whole image.
        if (aspectRatio > selfieAspectRatio) {
            h = selfieAspectRatio / aspectRatio
            y = (1.0f - h) * 0.5f
        } else {
            w = aspectRatio / selfieAspectRatio
            y = 0.0f
            x = (1.0f - w) * 0.5f
            h = 1.0f
        }
        val newCrop = RectF(x, y, w + x, h + y)
        // A stored crop within 0.02 of the new ratio is kept, so a user's adjusted crop of the
        // right shape survives. For example, 1.49 against 1.50 is not replaced.
        if (abs(originalCrop.aspectRatio - newCrop.aspectRatio) > 0.02f) {
            val cropStore = paramStore as ParamStorePencilSketchPro
            cropStore[cropStore.CROP] = newCrop
        }
    }

    /**
     * This clears every listener set in initContent.
     */
    override fun releaseResources() {
        contentBinding.buttonPaperChooser.setOnClickListener(null)
        contentBinding.buttonSettings.setOnClickListener(null)
        contentBinding.buttonCrop.setOnClickListener(null)
        contentBinding.buttonPenChooser.setOnClickListener(null)
    }

    override fun initContent() {
        contentBinding.buttonSettings.setOnClickListener(SquareCropClick(7, this))
        contentBinding.buttonPaperChooser.setOnClickListener(Crop169Click(8, this))
        contentBinding.buttonPenChooser.setOnClickListener(PreviewClickListener3(this, 7))
        contentBinding.buttonCrop.setOnClickListener(ModulePreviewClickListener(this, 8))
        // The soak-test button is hidden each time content is initialized.
        soakTestButton.visibility = View.GONE
    }

    private val soakTestButton: View
        get() = contentBinding.buttonSoakTest

    /**
     * This throws if binding is null, and the cast relies on inflateBinding returning a
     * PreviewBinding.
     */
    private val contentBinding get() = binding!! as PreviewBinding

    override fun createPreviewContainer(): FrameLayout =
        contentBinding.previewSurfacePlaceHolder.previewSurfacePlaceHolder

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): ViewBinding =
        PreviewBinding.bind(
            inflater.inflate(
                R.layout.fragment_module_pencilsketchpro_preview,
                viewGroup,
                false,
            ),
        )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows a per-face hue, saturation and value editor. When assets load, the fragment takes the face
 * index from the navigation arguments, sets three seek bars from GalbeRioParamStore and gives each
 * a listener holding this fragment. It then puts the GalbeRioFilter into crop-to-face mode for
 * that index. It also fills a horizontal strip with face thumbnails, each shown plain and
 * mirrored. These come from a second face image when both its bitmap and its point set are in
 * assetViewModel, otherwise from the selfie's faces. Every override dereferences binding with !!,
 * so each can run only while a binding is set.
 */
package com.brirato.evvania.modules.galberio

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brirato.galberio.R
import databinding.FaceSwapSettingsBinding
import app.databinding.FrameStackBinding
import app.galberio.GalbeRioFilter
import app.galberio.GalbeRioModule
import app.galberio.GalbeRioParamStore
import app.galberio.GalbeRioSettingsArgs
import app.galberio.HueSeekListener
import app.galberio.SaturationSeekListener
import app.galberio.SettingsApplyClickListener
import app.galberio.ValueSeekListener
import app.listeners.BaseAssetFragment
import lorvirex.FaceResultSet
import views.ViewFinder

class FragmentModuleGalbeRioSettings : BaseAssetFragment<FaceSwapSettingsBinding>(GalbeRioModule()) {

    private val name = "FragmentModuleGalbeRioSettings"

    private val args by navArgs<GalbeRioSettingsArgs>()

    /**
     * Exposed as a plain JVM field; it stays -1 until onAssetsLoaded copies args.faceId into it.
     */
    @JvmField
    var selectedFaceIndex = -1

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Scales a rectangle given in fractions of the image into pixels. For example, left 0.25,
         * top 0.1, width 0.5 and height 0.4 on an 800x600 bitmap give x 200, y 60, width 400 and
         * height 240. Each value is truncated toward zero. Bitmap.createBitmap throws if the
         * region leaves the image or has zero width or height.
         */
        fun cropFace(inputImage: Bitmap, faceRect: RectF): Bitmap {
            return Bitmap.createBitmap(
                inputImage,
                (faceRect.left * inputImage.width).toInt(),
                (faceRect.top * inputImage.height).toInt(),
                (faceRect.width() * inputImage.width).toInt(),
                (faceRect.height() * inputImage.height).toInt()
            )
        }

        fun addThumbnail(
            settings: FragmentModuleGalbeRioSettings,
            bitmap: Bitmap,
            index: Int,
            doMirror: Boolean
        ) {
            // Each thumbnail is a square whose side is face_swap_thumb_size, with
            // face_swap_thumb_margin on all four sides, and is center-cropped into that square.
            val imageView = ImageView(settings.requireContext()).apply {
                setImageBitmap(bitmap)
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(
                    settings.resources.getDimension(R.dimen.face_swap_thumb_size).toInt(),
                    settings.resources.getDimension(R.dimen.face_swap_thumb_size).toInt()
                ).apply {
                    val margin = settings.resources.getDimension(R.dimen.face_swap_thumb_margin).toInt()
                    this.setMargins(margin, margin, margin, margin)
                }
            }
            // Mirroring only flips how the view draws, so the plain and mirrored thumbnails share
            // one unchanged bitmap.
            if (doMirror) {
                imageView.scaleX = -1f
            }
            // The click listener gets the face index and the mirror flag, so the two thumbnails of
            // one face differ only in that flag.
            imageView.setOnClickListener(SettingsApplyClickListener(settings, index, doMirror))
            settings.binding!!.layoutThumbPanel.addView(imageView)
        }
    }

    override fun createPreviewContainer(): FrameLayout {
        return binding!!.previewSurfacePlaceHolder.contentFrame
    }

    override fun releaseResources() {
        // Detaching the listeners stops the seek bars from holding on to this fragment through the
        // listeners built in onAssetsLoaded.
        binding!!.seekBarH.setOnSeekBarChangeListener(null)
        binding!!.seekBarS.setOnSeekBarChangeListener(null)
        binding!!.seekBarV.setOnSeekBarChangeListener(null)
    }

    override fun onAssetsLoaded() {
        selectedFaceIndex = args.faceId
        val seek = binding!!.seekBarH
        // The stored fraction is scaled to the bar's range and truncated. For example, a hue of
        // 0.5 on a bar whose max is 100 gives progress 50. The false argument sets the bar without
        // animation.
        seek.setProgress((paramStore.getHue(selectedFaceIndex) * seek.max).toInt(), false)
        // Each listener is attached only after its bar is set, so loading the stored value does
        // not pass through the new listener.
        seek.setOnSeekBarChangeListener(HueSeekListener(this))
        val seekS = binding!!.seekBarS
        seekS.setProgress((paramStore.getSaturation(selectedFaceIndex) * seekS.max).toInt(), false)
        seekS.setOnSeekBarChangeListener(SaturationSeekListener(this))
        val seekV = binding!!.seekBarV
        seekV.setProgress((paramStore.getValue(selectedFaceIndex) * seekV.max).toInt(), false)
        seekV.setOnSeekBarChangeListener(ValueSeekListener(this))

        (glProcessor as GalbeRioFilter).apply {
            // Sets the filter's cropToFace flag and points zoomFaceIndex at the face being edited.
            cropToFace = true
            this.zoomFaceIndex = selectedFaceIndex
        }

        // Nullable casts let either entry be absent; the thumbnails come from the second image
        // only when both entries are non-null.
        val otherFaceBitmap: Bitmap? = assetViewModel["2nd_face_bmp"] as Bitmap?
        val otherFaceSet: FaceResultSet? = assetViewModel["2nd_face_pts"] as FaceResultSet?
        if (otherFaceBitmap != null && otherFaceSet != null) {
            // Faces of the second image are listed in index order 0 to n-1, each as a plain and a
            // mirrored thumbnail.
            for (i in 0 until otherFaceSet.size()) {
                val faceInfo = otherFaceSet.getFace(i)
                val faceImage = cropFace(otherFaceBitmap, faceInfo.normalizedBounds())
                addThumbnail(this, faceImage, i, false)
                addThumbnail(this, faceImage, i, true)
            }
        }else {
            // Unlike the nullable casts above, these casts throw if either selfie entry is null.
            val inputImage = assetViewModel["selfie_image"] as Bitmap
            val faceSet = assetViewModel["selfie_pts"] as FaceResultSet
            val faceCount = faceSet.size()

            // start with the face after the selected one and wrap around
            for (i in 0 until faceCount) {
                // With selectedFaceIndex 1 and three faces, i = 0, 1, 2 give indexes 2, 0, 1, so
                // the selected face comes last. With zero faces the loop body never runs, so no
                // modulo by zero occurs.
                val index = (selectedFaceIndex + 1 + i) % faceCount
                val faceInfo = faceSet.getFace(index)
                val faceImage = cropFace(inputImage, faceInfo.normalizedBounds())
                addThumbnail(this, faceImage, index, false)
                addThumbnail(this, faceImage, index, true)
            }
        }
    }

    /**
     * The cast runs on every access, so assetStore must stay a GalbeRioParamStore.
     */
    val paramStore: GalbeRioParamStore get() = assetStore as GalbeRioParamStore
    override val logTag: String get() = name

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FaceSwapSettingsBinding {
        val rootView = inflater.inflate(R.layout.fragment_module_galberio_settings, container, false)
        // missingId always holds the ID being checked, so the exception at the end names the first
        // view that was not found.
        var missingId = R.id.layoutThumbPanel
        val layoutThumbPanel = ViewFinder.findChild(rootView, R.id.layoutThumbPanel) as LinearLayout?
        if (layoutThumbPanel != null) {
            missingId = R.id.previewSurfacePlaceHolder
            val previewView = ViewFinder.findChild(rootView, R.id.previewSurfacePlaceHolder)
            if (previewView != null) {
                val previewFrame = previewView as FrameLayout
                val previewBinding = FrameStackBinding(previewFrame, previewFrame)
                // The root view is cast to LinearLayout and throws if the layout's root is of
                // another type.
                val rootLayout = rootView as LinearLayout
                missingId = R.id.scroll
                // The scroll view is only checked for presence; it is not passed into the binding.
                if ((ViewFinder.findChild(rootView, R.id.scroll) as HorizontalScrollView?) != null) {
                    missingId = R.id.seekBarH
                    val seekBarH = ViewFinder.findChild(rootView, R.id.seekBarH) as SeekBar?
                    if (seekBarH != null) {
                        missingId = R.id.seekBarS
                        val seekBarS = ViewFinder.findChild(rootView, R.id.seekBarS) as SeekBar?
                        if (seekBarS != null) {
                            missingId = R.id.seekBarV
                            val seekBarV = ViewFinder.findChild(rootView, R.id.seekBarV) as SeekBar?
                            if (seekBarV != null) {
                                return FaceSwapSettingsBinding(
                                    rootLayout,
                                    layoutThumbPanel,
                                    previewBinding,
                                    seekBarH,
                                    seekBarS,
                                    seekBarV
                                )
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAssetsReady() {
        // Leaves the screen when the selfie has fewer than two faces and the stored face-image
        // parameter equals the empty string. navigateUp is called only while the fragment is
        // attached, and the normal start-up in super.onAssetsReady is skipped in that case.
        if (((assetViewModel["selfie_pts"] as FaceResultSet).size() < 2) && (paramStore.getParam(paramStore.faceImageKey) as String?) == "") {
            if (isAdded) {
                findNavController().navigateUp()
            }
        }else {
            super.onAssetsReady()
        }
    }
}

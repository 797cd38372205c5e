/*
 * Lets the user place lid points on two crops of a selfie, one crop per eye. When the asset store
 * finishes loading, onScreenStart records the image size and passes two eye points from the
 * navigation arguments through Utils.scalePoint. It crops around each eye with computeCropRect,
 * loads the crops into the two canvases, registers the menu provider and buttons, and restores
 * saved lid points. onScreenStop writes each canvas's four points back to the parameter store
 * under the same keys, then dismisses any pending dialog.
 */
package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import databinding.FragmentModuleEyecolourPositionLidsBinding
import androidx.fragment.app.DialogFragment
import app.evvania.moduleui.ModuleClickListener
import app.cydabex.EyeCentersAndEdgesArgs as EyecolourPositionLidsLocateArgs
import cydabex.PositionEyeObserver
import app.listeners.ViewClickListener
import app.asset.AssetStore
import app.resolve.binding.Utils

class FragmentModuleCydaBexPositionLids : BaseFragment<ViewBinding>()
{
    /**
     * Supplies the nav graph id that scopes the shared AssetStore, and builds the parameter store
     * from the nav controller.
     */
    val storeHolder = CydaBexModule()
    val viewModel: AssetStore by navGraphViewModels(storeHolder.navGraphId)
    /**
     * Lazy, so findNavController() runs on first use, when the fragment is attached, not at
     * construction.
     */
    val paramStore by lazy { storeHolder.createParams(findNavController()) }

    override val logTag = "FragmentModuleCydaBexPositionLids"

    /**
     * Crop rectangles in full-image pixels, set in onScreenStart; toNormalizedPoint maps canvas
     * points back through them.
     */
    var leftCropRect: Rect? = null
    var rightCropRect: Rect? = null
    /**
     * computeCropRect reads this, so it must be assigned first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imSize: Size

    var pendingDialog: DialogFragment? = null
    private var menuObserver: PositionEyeObserver? = null

    val locateViewModel by navArgs<EyecolourPositionLidsLocateArgs>()

    /**
     * Usable only while the binding exists; the !! throws before inflation or after release.
     */
    private val b get() = binding!! as FragmentModuleEyecolourPositionLidsBinding

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentModuleEyecolourPositionLidsBinding.inflate(inflater, container, false)

    override fun onScreenStart()
    {
        super.onScreenStart()

        viewModel.loadAll(requireContext(),
            {
                val bmp = viewModel.get("selfie_image") as Bitmap
                val imgW = bmp.width
                val imgH = bmp.height
                imSize = Size(imgW, imgH)

                val params = locateViewModel.eyeCentersAndEdges

                // Only elements 0 and 2 are read, so params needs at least three entries or this
                // throws IndexOutOfBoundsException.
                val leftEye  = params[0]
                val rightEye = params[2]

                val leftEyePx  = Utils.scalePoint(leftEye, imSize)
                val rightEyePx = Utils.scalePoint(rightEye, imSize)

                // The crop radius is a fraction of this distance, so the crops grow and shrink
                // with the spacing of the eyes in the image.
                val dist = Utils.distance(leftEyePx, rightEyePx)

                leftCropRect = computeCropRect(leftEyePx, dist)
                // createBitmap takes x, y, width and height, so the rect is converted here; the
                // area must lie inside bmp.
                val leftBmp = Bitmap.createBitmap(bmp, leftCropRect!!.left, leftCropRect!!.top,
                    leftCropRect!!.width(), leftCropRect!!.height())

                rightCropRect = computeCropRect(rightEyePx, dist)
                val rightBmp = Bitmap.createBitmap(bmp, rightCropRect!!.left, rightCropRect!!.top,
                    rightCropRect!!.width(), rightCropRect!!.height())

                b.canvasLeft.loadLocatorBitmap(leftBmp)
                b.canvasRight.loadLocatorBitmap(rightBmp)

                // The provider added by an earlier start is removed first, so a restart does not
                // add a second.
                menuObserver?.let { requireActivity().removeMenuProvider(it) }
                val lidsObserver = PositionEyeObserver(this)
                menuObserver = lidsObserver
                // Bound to viewLifecycleOwner, so the provider is also dropped when the view is
                // destroyed.
                requireActivity().addMenuProvider(lidsObserver, viewLifecycleOwner)

                b.btnNext.setOnClickListener(ModuleClickListener(this, 5))
                b.btnBack.setOnClickListener(ViewClickListener(this, 5))

                // Restore saved lid points, falling back to the view's current ones
                val leftDefaults = b.canvasLeft.getLidPoints()
                // The index order L, T, R, B follows getLidPoints, and each key falls back to the
                // canvas's current point.
                val leftL = paramStore.getPoint("left_lid_L",  leftDefaults[0])
                val leftT = paramStore.getPoint("left_lid_T",  leftDefaults[1])
                val leftR = paramStore.getPoint("left_lid_R",  leftDefaults[2])
                val leftB = paramStore.getPoint("left_lid_B",  leftDefaults[3])
                b.canvasLeft.setLidPoints(leftL, leftT, leftR, leftB)

                val rightDefaults = b.canvasRight.getLidPoints()
                val rightL = paramStore.getPoint("right_lid_L",  rightDefaults[0])
                val rightT = paramStore.getPoint("right_lid_T",  rightDefaults[1])
                val rightR = paramStore.getPoint("right_lid_R",  rightDefaults[2])
                val rightB = paramStore.getPoint("right_lid_B",  rightDefaults[3])
                b.canvasRight.setLidPoints(rightL, rightT, rightR, rightB)
            },
            { label -> logger.log(0, logTag, "Asset load failed $label") }
        )
    }

    // Square crop around the eye, clamped to the image bounds.
    fun computeCropRect(eyePx: PointF, dist: Float): Rect
    {
        val expandFraction = 0.35f
        // Example: dist 200 gives radius 70; an eye at (50, 300) in a 1000x800 image gives (-20,
        // 230, 120, 370), which is clamped to (0, 230, 120, 370). That crop is 120 by 140, so it
        // is no longer square near an edge.
        val radius = dist * expandFraction
        val cL = (eyePx.x - radius).toInt()
        val cT = (eyePx.y - radius).toInt()
        val cR = (eyePx.x + radius).toInt()
        val cB = (eyePx.y + radius).toInt()
        val imgW = imSize.width
        val imgH = imSize.height
        return Rect(cL, cT, cR, cB).apply {
            if (left < 0) left = 0
            if (top < 0) top = 0
            // Right and bottom are capped one pixel inside the image, so a crop's width is at most
            // imgW - 1.
            if (right > imgW - 1) right = imgW - 1
            if (bottom > imgH - 1) bottom = imgH - 1
        }
    }

    // Converts local bitmap-space point to full-bitmap normalized (0..1).
    // Scales by the crop width/height, then adds the crop offset before dividing.
    fun toNormalizedPoint(localPoint: PointF, cropRect: Rect, imgSize: Size): PointF
    {
        // localPoint is a fraction of the crop. Example: (0.5, 0.5) in crop (0, 230, 120, 370) of
        // a 1000x800 image gives the pixel point (60, 300), which becomes (0.06, 0.375).
        val absX = localPoint.x * cropRect.width()  + cropRect.left
        val absY = localPoint.y * cropRect.height() + cropRect.top
        return PointF(absX / imgSize.width.toFloat(), absY / imgSize.height.toFloat())
    }

    override fun onScreenStop()
    {
        super.onScreenStop()
        // Keys and index order (L, T, R, B) must match those read back in onScreenStart().
        val leftPoints = b.canvasLeft.getLidPoints()
        paramStore.putPoint("left_lid_L", leftPoints[0])
        paramStore.putPoint("left_lid_T", leftPoints[1])
        paramStore.putPoint("left_lid_R", leftPoints[2])
        paramStore.putPoint("left_lid_B", leftPoints[3])

        val rightPoints = b.canvasRight.getLidPoints()
        paramStore.putPoint("right_lid_L", rightPoints[0])
        paramStore.putPoint("right_lid_T", rightPoints[1])
        paramStore.putPoint("right_lid_R", rightPoints[2])
        paramStore.putPoint("right_lid_B", rightPoints[3])
        // Dismissed after the points are saved, so closing the dialog cannot come before the save.
        dismissPendingDialog()
    }

    private fun dismissPendingDialog()
    {
        pendingDialog?.dismiss()
        // Cleared so a later stop does not dismiss the same dialog again.
        pendingDialog = null
    }
}

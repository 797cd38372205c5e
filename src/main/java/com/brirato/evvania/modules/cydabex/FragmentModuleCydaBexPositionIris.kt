/*
 * Lets the user mark the iris centre and iris edge of each eye on two close-up crops cut from a
 * stored selfie bitmap. inflateBinding builds the view binding by hand and fails with the name of
 * the first view it cannot find. onStart then waits for the asset store to load, cuts one square
 * per eye with computeCropRect, hands the crops to the two locator views and restores any saved
 * iris points into them. onPause writes the four points back under the same keys, so the keys used
 * in onStart and onPause must stay in step. imageSize is only set inside the load callback, so
 * computeCropRect and anything else reading imageSize must run after it.
 */
package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import app.asset.AssetStore
import base.BaseFragment
import app.click.Crop916Click
import com.brirato.galberio.R
import com.brirato.evvania.modules.cydabex.locator.ImageViewLocateIris
import app.databinding.CydaBexBinding
import android.app.AlertDialog
import cydabex.CydaBexIrisObserver
import app.cydabex.CydaBexPositionIrisArgs
import app.evvania.moduleui.ModulePreviewClickListener
import app.resolve.binding.Utils

class FragmentModuleCydaBexPositionIris : BaseFragment<CydaBexBinding>() {

    private val componentHolder =
        CydaBexModule()

    /**
     * Scoped to the module's navigation graph, so the assets it loads are shared with the other
     * fragments of that graph.
     */
    private val imageViewModel: AssetStore by navGraphViewModels(componentHolder.navGraphId)

    /**
     * Created on first use, because findNavController needs the fragment to be attached to a
     * navigation host.
     */
    private val irisViewModel by lazy {
        componentHolder.createParams(
            findNavController()
        )
    }

    /**
     * Crop rectangles in selfie pixel coordinates, set in onStart; toNormalized needs the matching
     * one to map a crop-relative point back into the full image.
     */
    var leftCropRect: Rect? = null
    var rightCropRect: Rect? = null
    lateinit var imageSize: Size

    private var loadingDialog: AlertDialog? = null

    private var backObserver: CydaBexIrisObserver? = null

    override val logTag = TAG

    private val args: CydaBexPositionIrisArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): CydaBexBinding {
        // Inflates without attaching to the parent. Each required child is looked up in turn, and
        // missingId is advanced just before each lookup, so on failure it names the view that was
        // not found.
        val view = inflater.inflate(
            R.layout.fragment_module_cydabex_position_iris,
            parent,
            false
        )

        // Holds the id of the view looked up last, so a missing one can be reported
        var missingId = R.id.btn_back
        val btnBack: Button? = ViewBindings.findChildViewById(view, R.id.btn_back)
        if (btnBack != null) {
            missingId = R.id.btn_next
            val btnNext: Button? = ViewBindings.findChildViewById(view, R.id.btn_next)
            if (btnNext != null) {
                missingId = R.id.buttonBar
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonBar) != null) {
                    missingId = R.id.canvas_left
                    val leftLocator: ImageViewLocateIris? = ViewBindings.findChildViewById(view, R.id.canvas_left)
                    if (leftLocator != null) {
                        missingId = R.id.canvas_right
                        val rightLocator: ImageViewLocateIris? = ViewBindings.findChildViewById(view, R.id.canvas_right)
                        if (rightLocator != null) {
                            // Only reached when all five lookups succeeded; the root must be a
                            // RelativeLayout or the cast throws.
                            return CydaBexBinding(
                                view as RelativeLayout,
                                btnBack,
                                btnNext,
                                leftLocator,
                                rightLocator
                            )
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
        // Everything that needs the selfie runs in the success callback. On failure only the
        // failed key is logged, and the locators stay empty.
        imageViewModel.loadAll(
            requireContext(),
            {
                val bmpSelfie = imageViewModel["selfie_image"] as Bitmap
                imageSize = Size(bmpSelfie.width, bmpSelfie.height)

                // Eye centres come from the navigation arguments, left first and then right, and
                // Utils.scalePoint maps them against this image's size.
                val leftCenter = Utils.scalePoint(args.eyeCenters[0], imageSize)
                val rightCenter = Utils.scalePoint(args.eyeCenters[1], imageSize)

                // The distance between the two scaled centres sets the crop size for both eyes, so
                // both squares start out the same size before clamping.
                val irisDistance = Utils.distance(leftCenter, rightCenter)

                // Crop a square around each eye centre, sized from the distance between the eyes
                val leftRect = computeCropRect(leftCenter, irisDistance)
                leftCropRect = leftRect
                // The region must lie inside the selfie bitmap; the clamping in computeCropRect
                // keeps its left and top edges from going negative.
                val bmpLeft = Bitmap.createBitmap(
                    bmpSelfie,
                    leftRect.left,
                    leftRect.top,
                    leftRect.width(),
                    leftRect.height()
                )

                val rightRect = computeCropRect(rightCenter, irisDistance)
                rightCropRect = rightRect
                val bmpRight = Bitmap.createBitmap(
                    bmpSelfie,
                    rightRect.left,
                    rightRect.top,
                    rightRect.width(),
                    rightRect.height()
                )

                binding!!.canvasLeft.setBitmap(bmpLeft)
                binding!!.canvasRight.setBitmap(bmpRight)

                // onStart can run more than once for the same view, so any earlier back callback
                // is removed before a new one is registered against the view lifecycle.
                backObserver?.remove()
                val irisObserver = CydaBexIrisObserver(this)
                backObserver = irisObserver
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    irisObserver
                )

                binding!!.btnNext.setOnClickListener(ModulePreviewClickListener(this, 5))
                binding!!.btnBack.setOnClickListener(Crop916Click(6, this))

                // Each stored point is read with the locator's current value as the fallback
                // argument; the !! requires the locator to already hold a point.
                binding!!.canvasLeft.eyeC_rel = irisViewModel.getPoint(
                    "left_iris_center",
                    binding!!.canvasLeft.eyeC_rel!!
                )
                binding!!.canvasLeft.eyeR_rel = irisViewModel.getPoint(
                    "left_iris_edge",
                    binding!!.canvasLeft.eyeR_rel!!
                )

                binding!!.canvasRight.eyeC_rel = irisViewModel.getPoint(
                    "right_iris_center",
                    binding!!.canvasRight.eyeC_rel!!
                )
                binding!!.canvasRight.eyeR_rel = irisViewModel.getPoint(
                    "right_iris_edge",
                    binding!!.canvasRight.eyeR_rel!!
                )
            },
            { failedKey ->
                logger.log(0, TAG, "Asset load failed $failedKey")
            }
        )
    }

    override fun onPause() {
        super.onPause()

        // Saved under the same four keys that onStart reads, so returning to this screen restores
        // the user's marks.
        irisViewModel.putPoint("left_iris_center", binding!!.canvasLeft.eyeC_rel!!)
        irisViewModel.putPoint("left_iris_edge", binding!!.canvasLeft.eyeR_rel!!)

        irisViewModel.putPoint("right_iris_center", binding!!.canvasRight.eyeC_rel!!)
        irisViewModel.putPoint("right_iris_edge", binding!!.canvasRight.eyeR_rel!!)

        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Builds a square of side 0.6 × irisDistance around the centre, then clamps it to the image.
     * Example: distance 200 and centre (100, 80) give half 60 and rect (40, 20, 160, 140). Centre
     * (30, 80) gives left −30, which is clamped to 0, so the rect becomes (0, 20, 90, 140) and is
     * no longer centred.
     */
    fun computeCropRect(eyeCenter: PointF, irisDistance: Float): Rect {
        val half = irisDistance * 0.3f
        val rect = Rect(
            (eyeCenter.x - half).toInt(),
            (eyeCenter.y - half).toInt(),
            (eyeCenter.x + half).toInt(),
            (eyeCenter.y + half).toInt()
        )
        
        // Ensure rect is within image bounds
        val maxWidth = imageSize.width
        val maxHeight = imageSize.height
        if (rect.left < 0) rect.left = 0
        if (rect.top < 0) rect.top = 0
        // Right and bottom are capped at size − 1, so the crop never includes the last pixel
        // column or row.
        if (rect.right > maxWidth - 1) rect.right = maxWidth - 1
        if (rect.bottom > maxHeight - 1) rect.bottom = maxHeight - 1
        
        return rect
    }
    
    /**
     * Reverses the crop: a point given as a fraction of the crop is placed in image pixels, then
     * divided by the image size. Example: (0.5, 0.5) in crop (40, 20, 160, 140) becomes (100, 80);
     * in a 400 × 300 image that is (0.25, 0.267).
     */
    fun toNormalized(point: PointF, cropRect: Rect, imageSize: Size): PointF {
        // Convert from relative-to-crop to absolute image coordinates, then normalize
        val absolutePoint = PointF(
            point.x * cropRect.width() + cropRect.left,
            point.y * cropRect.height() + cropRect.top
        )
        
        // Normalize to [0,1]
        return PointF(
            absolutePoint.x / imageSize.width,
            absolutePoint.y / imageSize.height
        )
    }


    companion object {
        /**
         * Serves as the fragment's logTag and as the tag on its log messages.
         */
        const val TAG = "FragmentModuleCydaBexPositionIris"
        const val INITIAL_INDEX = 0
    }
}

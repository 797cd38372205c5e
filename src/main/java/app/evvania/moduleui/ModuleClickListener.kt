/*
 * Runs one of ten fixed click actions for the fragment it was built with, picked by the integer
 * given at construction. Each branch casts the stored owner to the one fragment type it expects.
 * It then either navigates with a fixed action, sets seek bars to fixed values and refreshes the
 * preview, or, for type 5, rebuilds the eye and lid points of a face result and saves them. The
 * listener holds only the owner and the type, so the caller must pair each type with the matching
 * fragment.
 */
package app.evvania.moduleui

import android.view.View
import com.brirato.evvania.modules.pelvilia.FragmentModulePelviLiaSettings
import app.listeners.CropModuleFragment
import app.databinding.SettingsBinding
import base.BaseFragment
import com.brirato.galberio.R
import com.brirato.evvania.modules.backgroundfx.FragmentModuleBackgroundFXPreview
import app.imageutil.NavigationHelper
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicPreview
import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview
import android.util.Size
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.asset.AssetStore
import app.cydabex.updatePointsFile
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionLids
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview
import databinding.FragmentModuleEyecolourPositionLidsBinding
import app.resolve.binding.Utils
import lorvirex.FaceResultSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brirato.evvania.modules.painting.FragmentModulePaintingPreview
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoColourSettings
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie
import app.databinding.ControlsBinding as ObsaRoBinding

// Click handler shared by several fragments; the type selects the action to run
class ModuleClickListener(owner: BaseFragment<*>, id: Int): View.OnClickListener {
    /**
     * Every branch casts this to its own fragment type, so a mismatched owner throws
     * ClassCastException on click, not at construction.
     */
    private val owner = owner
    /**
     * Fixed at construction, so one instance always runs the same branch whichever view was
     * clicked.
     */
    private val type = id

    override fun onClick(v: View?) {
        // Types 0, 3, 6, 7, 8 and 9 only navigate; a type outside 0 to 9 matches no branch and the
        // click does nothing.
        when(type) {
            0 -> {
                val preview = owner as FragmentModuleBackgroundFXPreview
                NavigationHelper.navigate(preview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment))
            }
            // v is forced non-null here, so a null view throws before the 4 by 5 ratio is applied.
            1 -> (owner as CropModuleFragment).applyAspectRatio(v!!, 4, 5)
            2 -> {
                val settings = owner as FragmentModuleObsaRoColourSettings
                // All three bars are set before refreshPreview, so the refresh sees the new
                // values; binding must be non-null while the click runs.
                settings.setBarProgress((settings.binding!! as ObsaRoBinding).seekBarBrightness, 0.5f)
                settings.setBarProgress((settings.binding!! as ObsaRoBinding).seekBarContrast, 0.5f)
                settings.setBarProgress((settings.binding!! as ObsaRoBinding).seekBarBlend, 0.5f)
                settings.refreshPreview()
            }
            3 -> {
                val preview = owner as FragmentModuleDuoToneBasicPreview
                NavigationHelper.navigate(preview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment))
            }
            4 -> {
                val settings = owner as FragmentModulePelviLiaSettings
                // Brightness and contrast get different fixed values, and only these two bars are
                // set before the refresh.
                settings.setBarProgress((settings.binding!! as SettingsBinding).seekBarBrightness, 0.4f)
                settings.setBarProgress((settings.binding!! as SettingsBinding).seekBarContrast, 0.7f)
                settings.refreshPreview()
            }
            5 -> {
                val lids = owner as FragmentModuleCydaBexPositionLids
                // The same key is read twice: the store entry supplies the path used for saving,
                // and the value is the face set passed to updatePointsFile.
                val info = lids.viewModel.entries["selfie_pts"] as AssetStore.FacePointsEntry
                val faces = lids.viewModel.get<Any>("selfie_pts") as FaceResultSet
                // Read as left centre, left edge, right centre, right edge, so the list must hold
                // at least four points or indexing throws.
                val eyePoints = lids.locateViewModel.eyeCentersAndEdges
                val leftCentre = eyePoints[0]
                val rightCentre = eyePoints[2]
                val leftEdge = eyePoints[1]
                val rightEdge = eyePoints[3]
                // Radius is the horizontal distance from centre to edge only; for example, centre
                // x 0.30 and edge x 0.34 give 0.04.
                val leftRadius = Math.abs(leftEdge.x - leftCentre.x)
                val rightRadius = Math.abs(rightEdge.x - rightCentre.x)
                val leftLidPoints = (lids.binding!! as FragmentModuleEyecolourPositionLidsBinding).canvasLeft.getLidPoints()
                val rightLidPoints = (lids.binding!! as FragmentModuleEyecolourPositionLidsBinding).canvasRight.getLidPoints()
                // Each lid point is mapped through the crop rectangle of its own eye and the full
                // image size; both crop rects must be set before this click or the !! throws.
                val leftLids = arrayOf(
                    lids.toNormalizedPoint(leftLidPoints[0], lids.leftCropRect!!, lids.imSize),
                    lids.toNormalizedPoint(leftLidPoints[1], lids.leftCropRect!!, lids.imSize),
                    lids.toNormalizedPoint(leftLidPoints[2], lids.leftCropRect!!, lids.imSize),
                    lids.toNormalizedPoint(leftLidPoints[3], lids.leftCropRect!!, lids.imSize),
                )
                val rightLids = arrayOf(
                    lids.toNormalizedPoint(rightLidPoints[0], lids.rightCropRect!!, lids.imSize),
                    lids.toNormalizedPoint(rightLidPoints[1], lids.rightCropRect!!, lids.imSize),
                    lids.toNormalizedPoint(rightLidPoints[2], lids.rightCropRect!!, lids.imSize),
                    lids.toNormalizedPoint(rightLidPoints[3], lids.rightCropRect!!, lids.imSize),
                )
                val leftFace = faces.getFace(0)
                val leftWidth = leftFace.imageWidth
                val leftHeight = leftFace.imageHeight
                // The radius is scaled by the image width alone, so 0.04 on a 1000-pixel-wide
                // image becomes 40. The array holds the centre and then the four lid points, each
                // scaled by width and height.
                leftFace.leftEye = Pair(
                    leftRadius * leftWidth,
                    arrayOf(
                        Utils.scalePoint(leftCentre, Size(leftWidth, leftHeight)),
                        Utils.scalePoint(leftLids[0], Size(leftWidth, leftHeight)),
                        Utils.scalePoint(leftLids[1], Size(leftWidth, leftHeight)),
                        Utils.scalePoint(leftLids[2], Size(leftWidth, leftHeight)),
                        Utils.scalePoint(leftLids[3], Size(leftWidth, leftHeight)),
                    )
                )
                // The right eye also reads the face at index 0, so both eye pairs are written to
                // that one face.
                val rightFace = faces.getFace(0)
                val rightWidth = rightFace.imageWidth
                val rightHeight = rightFace.imageHeight
                rightFace.rightEye = Pair(
                    rightRadius * rightWidth,
                    arrayOf(
                        Utils.scalePoint(rightCentre, Size(rightWidth, rightHeight)),
                        Utils.scalePoint(rightLids[0], Size(rightWidth, rightHeight)),
                        Utils.scalePoint(rightLids[1], Size(rightWidth, rightHeight)),
                        Utils.scalePoint(rightLids[2], Size(rightWidth, rightHeight)),
                        Utils.scalePoint(rightLids[3], Size(rightWidth, rightHeight)),
                    )
                )
                // The save runs on the main dispatcher in the fragment's lifecycleScope after all
                // points are set. It is cancelled if that lifecycle is destroyed first, and the
                // click returns before the save ends.
                lids.lifecycleScope.launch(Dispatchers.Main) {
                    lids.updatePointsFile(faces, info.path)
                }
            }
            6 -> {
                val preview = owner as FragmentModulePaintingPreview
                NavigationHelper.navigate(preview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_SettingsFragment))
            }
            7 -> {
                val preview = owner as FragmentModuleTorviMexPreview
                NavigationHelper.navigate(preview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_ComboFragment))
            }
            8 -> {
                val preview = owner as FragmentModuleTormelinPreview
                NavigationHelper.navigate(preview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BGFragment))
            }
            9 -> {
                val preview = owner as FragmentModuleGalraRelProPreview
                NavigationHelper.navigate(preview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropSelfieFragment))
            }
            // The older selfie chooser's gallery button; that version of the chooser is not built (see README).
            /*
            else -> {
                // Every type outside 0 to 9 lands here, so owner must be FragmentChooseSelfie.
                val selfie = owner as FragmentChooseSelfie
                // The event is logged whether or not the picker opens.
                selfie.logEvent("btn_gallery")
                val picker = selfie.imagePicker
                // The image-only picker request runs only on API 33 and above; below that this
                // click just logs.
                if (Build.VERSION.SDK_INT >= 33) {
                    picker.launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            }
            */
        }
    }
}

/*
 * Lets the user place two eye markers on the selfie for this module. onStart loads the module's
 * assets, takes the first detected face, and shows the bitmap with each eye's first point
 * normalized against that face's image size. It then registers the menu provider and button
 * handlers, and overwrites the markers with any positions saved under "left_eye" and "right_eye",
 * keeping the detected ones as defaults. onStop writes the current marker positions back under
 * those keys and closes any loading overlay. A later start therefore shows the user's placement
 * instead of the detected one.
 */
package com.brirato.evvania.modules.cydabex

import android.graphics.Bitmap
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import app.asset.AssetStore as AssetViewModel
import app.asset.ParameterStore
import base.BaseFragment
import app.click.Crop169Click
import databinding.FragmentModuleEyeColourPositionEyeBinding
import android.app.AlertDialog
import cydabex.PositionEyeObserver
import app.listeners.PreviewClickListener3
import lorvirex.FaceResultSet
import app.resolve.binding.Utils

class FragmentModuleCydaBexPositionEye : BaseFragment<ViewBinding>() {

   val paramStoreFactory = CydaBexModule()
   /**
    * Scoped to the module's navigation graph, so screens in that graph share the same loaded
    * assets.
    */
   val viewModel: AssetViewModel by navGraphViewModels(paramStoreFactory.navGraphId)
   /**
    * Built on first use, once the nav controller can be found; both onStop and the load callback
    * rely on it.
    */
   val paramStore: ParameterStore by lazy { paramStoreFactory.createParams(findNavController()) }
   override val logTag = "FragmentModuleCydaBexPositionEye"
   var loadingOverlay: AlertDialog? = null
   private var menuObserver: PositionEyeObserver? = null

   override fun onStop() {
      super.onStop()
      // Saving here is what lets the restore step in onStart bring back positions after the screen
      // is left and reopened.
      paramStore.putPoint("left_eye", (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.leye_rel!!)
      paramStore.putPoint("right_eye", (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.reye_rel!!)
      loadingOverlay?.dismiss()
      loadingOverlay = null
   }

   override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding
      = FragmentModuleEyeColourPositionEyeBinding.inflate(inflater, container, false)

   override fun onStart() {
      super.onStart()
      // Menu, buttons and saved positions are all set inside the success callback; on failure only
      // the label is logged.
      viewModel.loadAll(requireContext(), {
         val resultSet = viewModel["selfie_pts"] as FaceResultSet
         // Only the face at DEFAULT_INDEX is used, even when more were detected.
         val face = resultSet.getFace(DEFAULT_INDEX)
         val bitmap = viewModel["selfie_image"] as Bitmap
         val left = face.leftEye
         val right = face.rightEye
         val size = Size(face.imageWidth, face.imageHeight)
         // Takes the first point of each eye's list and measures it against the face's image width
         // and height.
         val pointLeft = Utils.normalizePoint(left.second[0], size)
         val pointRight = Utils.normalizePoint(right.second[0], size)
         (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.setBitmapAndEyes(bitmap, pointLeft, pointRight)

         // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed. The
         // one added by an earlier start is removed first, so a restart does not add a second.
         menuObserver?.let { requireActivity().removeMenuProvider(it) }
         val eyeObserver = PositionEyeObserver(this)
         menuObserver = eyeObserver
         requireActivity().addMenuProvider(eyeObserver, viewLifecycleOwner)
         (binding!! as FragmentModuleEyeColourPositionEyeBinding).nextButton.setOnClickListener(Crop169Click(5, this))
         (binding!! as FragmentModuleEyeColourPositionEyeBinding).cancelButton.setOnClickListener(PreviewClickListener3(this, 4))
         // Restore saved eye positions, defaulting to the detected ones
         (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.leye_rel =
            paramStore.getPoint("left_eye", (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.leye_rel!!)
         (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.reye_rel =
            paramStore.getPoint("right_eye", (binding!! as FragmentModuleEyeColourPositionEyeBinding).eyes.reye_rel!!)
      }, { label ->
         logger.log(0, logTag, "Asset load failed $label")
      })
   }

   companion object {
      const val DEFAULT_INDEX = 0
   }

}

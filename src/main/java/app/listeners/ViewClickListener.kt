package app.listeners

import android.view.View
import app.databinding.DuoToneBasicBinding
import base.BaseFragment
import com.brirato.evvania.modules.duotonebasic.FragmentModuleDuoToneBasicSettings
import com.brirato.evvania.modules.duotonetexture.FragmentModuleDuoToneTextureCrop
import app.duotone2.DuoToneTextureParams as ParamStoreDuoToneTexture
import app.databinding.GlassColourBinding
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings
import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionLids
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview
import com.brirato.evvania.modules.painting.FragmentModulePaintingPreview
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview
import android.os.Build
import androidx.core.content.ContextCompat
import app.databinding.ControlsBinding as ObsaRoBinding
import com.brirato.evvania.modules.obsaro.FragmentModuleObsaRoColourSettings
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie

/**
 * One listener class serves several screens. The key picks the branch, and target must be the
 * fragment type that branch casts to, or the click throws ClassCastException.
 */
class ViewClickListener(_target:BaseFragment<*>, _key:Int) : View.OnClickListener
{
    // key selects which fragment and action the click is for
    val key:Int
    val target:BaseFragment<*>

    init {
        key = _key
        target = _target
    }

    override fun onClick(v: View)
    {
        // Any key not listed here, including negative ones, falls through to the selfie file
        // picker branch.
        when (key)
        {
            0->(target as CropModuleFragment).applyAspectRatio(v, 2, 3)
            7->NavigationHelper.navigate(target as FragmentModulePaintingPreview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_BgChooserFragment))
            8->NavigationHelper.navigate(target as FragmentModuleTorviMexPreview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGFragment))
            9->NavigationHelper.navigate(target as FragmentModuleTormelinPreview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropFragment))
            1->
            {
                val crop = target as FragmentModuleBravoTecCrop
                val params = crop.getParamStore()
                // The crop mode is written before the buttons are coloured and the preview redrawn,
                // so both run after the mode change.
                params.setParam(params.cropMode, 2)
                crop.updateButtonColours()
                crop.refreshPreview()
            }
            6->
            {
                val settings = target as FragmentModuleGlassColourSettings
                // The sliders go back to fixed fractions. binding!! throws if the fragment's view
                // has already been destroyed.
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarBrightness, 0.6f)
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarContrast, 0.3f)
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarBlend, 0.25f)
            }
            10->NavigationHelper.navigate(target as FragmentModuleGalraRelProPreview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_CropSceneFragment))
            4->
            {
                val crop = target as FragmentModuleDuoToneTextureCrop
                val params = crop.getAssetStore() as ParamStoreDuoToneTexture
                params.setParam(params.cropModeKey, 1)
                crop.updateButtonColours()
                crop.refreshPreview()
            }
            5->findNavController(target as FragmentModuleCydaBexPositionLids).navigateUp()
            2->
            {
                val settings = target as FragmentModuleObsaRoColourSettings
                settings.setBarProgress((settings.binding!! as ObsaRoBinding).seekBarBrightness, 0.4f)
                settings.setBarProgress((settings.binding!! as ObsaRoBinding).seekBarContrast, 0.6f)
                settings.setBarProgress((settings.binding!! as ObsaRoBinding).seekBarBlend, 0.75f)
                settings.refreshPreview()
            }
            3->
            {
                val settings = target as FragmentModuleDuoToneBasicSettings
                settings.setSeekBarProgress((settings.binding!! as DuoToneBasicBinding).seekBarBrightness, 0.6f)
                settings.setSeekBarProgress((settings.binding!! as DuoToneBasicBinding).seekBarContrast, 0.3f)
                settings.refreshPreview()
            }
            // The older selfie chooser's file button; that version of the chooser is not built (see README).
            /*
            // choose a selfie from the device's files, asking for read permission first if needed
            else ->
            {
                val selfie = target as FragmentChooseSelfie
                // The event is logged before the permission check, so it counts every click
                // whether or not the picker opens.
                selfie.logEvent("btn_file")
                val context = selfie.requireContext()
                val sdk = Build.VERSION.SDK_INT
                // API 33 and above reads images through READ_MEDIA_IMAGES, older versions through
                // READ_EXTERNAL_STORAGE. A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(context,
                        if (sdk >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE") == 0)
                {
                    selfie.galleryPicker.launcher.launch(true)
                }
                else
                {
                    // Request code 10 asks for the same permission chosen in the check above, with
                    // the version test written the other way round.
                    selfie.askForPermissions(10, arrayOf(if (sdk < 33) "android.permission.READ_EXTERNAL_STORAGE" else "android.permission.READ_MEDIA_IMAGES"))
                }
            }
            */
        }
    }
}

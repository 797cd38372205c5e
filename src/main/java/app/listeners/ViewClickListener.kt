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
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionLids
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview
import com.brirato.evvania.modules.painting.FragmentModulePaintingPreview
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview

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
        // i7: the cases of other modules are left out in this branch; the lead restores them at merge
        when (key)
        {
            0->(target as CropModuleFragment).applyAspectRatio(v, 2, 3)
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
            3->
            {
                val settings = target as FragmentModuleDuoToneBasicSettings
                settings.setSeekBarProgress((settings.binding!! as DuoToneBasicBinding).seekBarBrightness, 0.6f)
                settings.setSeekBarProgress((settings.binding!! as DuoToneBasicBinding).seekBarContrast, 0.3f)
                settings.refreshPreview()
            }
            4->
            {
                val crop = target as FragmentModuleDuoToneTextureCrop
                val params = crop.getAssetStore() as ParamStoreDuoToneTexture
                params.setParam(params.cropModeKey, 1)
                crop.updateButtonColours()
                crop.refreshPreview()
            }
            5->findNavController(target as FragmentModuleCydaBexPositionLids).navigateUp()
            6->
            {
                val settings = target as FragmentModuleGlassColourSettings
                // The sliders go back to fixed fractions. binding!! throws if the fragment's view
                // has already been destroyed.
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarBrightness, 0.6f)
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarContrast, 0.3f)
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarBlend, 0.25f)
            }
            7->NavigationHelper.navigate(target as FragmentModulePaintingPreview, NavigationAction(R.id.action_PreviewFragment_to_BgChooserFragment))
            8->NavigationHelper.navigate(target as FragmentModuleTorviMexPreview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGFragment))
            9->NavigationHelper.navigate(target as FragmentModuleTormelinPreview, NavigationAction(R.id.action_PreviewFragment_to_CropFragment))
            10->NavigationHelper.navigate(target as FragmentModuleGalraRelProPreview, NavigationAction(R.id.action_PreviewFragment_to_CropSceneFragment))
        }
    }
}

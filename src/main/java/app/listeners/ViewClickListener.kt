package app.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import base.BaseFragment
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.bravotec.FragmentModuleBravoTecCrop
import com.brirato.evvania.modules.cydabex.FragmentModuleCydaBexPositionLids
import com.brirato.evvania.modules.torvimex.FragmentModuleTorviMexPreview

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
        // i12: the cases of other modules are left out in this branch; the lead restores them at merge
        when (key)
        {
            0->(target as CropModuleFragment).applyAspectRatio(v, 2, 3)
            8->NavigationHelper.navigate(target as FragmentModuleTorviMexPreview, ActionOnlyNavDirections(R.id.action_PreviewFragment_to_FGFragment))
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
            5->findNavController(target as FragmentModuleCydaBexPositionLids).navigateUp()
        }
    }
}

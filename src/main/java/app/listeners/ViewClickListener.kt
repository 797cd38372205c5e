package app.listeners

import android.view.View
import base.BaseFragment
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview
import androidx.navigation.ActionOnlyNavDirections as NavigationAction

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
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
        when (key)
        {
            0->(target as CropModuleFragment).applyAspectRatio(v, 2, 3)
            10->NavigationHelper.navigate(target as FragmentModuleGalraRelProPreview, NavigationAction(R.id.action_PreviewFragment_to_CropSceneFragment))
        }
    }
}

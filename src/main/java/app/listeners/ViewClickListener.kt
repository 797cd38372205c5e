package app.listeners

import android.view.View
import app.databinding.GlassColourBinding
import base.BaseFragment
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.glass.FragmentModuleGlassColourSettings
import com.brirato.evvania.modules.tormelin.FragmentModuleTormelinPreview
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
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        when (key)
        {
            0->(target as CropModuleFragment).applyAspectRatio(v, 2, 3)
            9->NavigationHelper.navigate(target as FragmentModuleTormelinPreview, NavigationAction(R.id.action_PreviewFragment_to_CropFragment))
            6->
            {
                val settings = target as FragmentModuleGlassColourSettings
                // The sliders go back to fixed fractions. binding!! throws if the fragment's view
                // has already been destroyed.
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarBrightness, 0.6f)
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarContrast, 0.3f)
                settings.setProgressFraction((settings.binding!! as GlassColourBinding).seekBarBlend, 0.25f)
            }
        }
    }
}

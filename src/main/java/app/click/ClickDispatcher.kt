package app.click

import android.view.View
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.cartoon.FragmentModuleCartoonPreview
import com.brirato.evvania.modules.dispersion.FragmentModuleDispersionPreview

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * kind picks the action and target must be the type that branch casts to, or the click throws
     * ClassCastException. Any kind outside 0..10 falls to the last branch.
     */
    override fun onClick(view: View) {
        // i9: the cases of other modules are left out in this branch; the lead restores them at merge
        when (kind) {
            // The preview branches each leave PreviewFragment through their own action id and
            // change no state first.
            2 -> {
                val preview = target as FragmentModuleCartoonPreview
                val ignored = FragmentModuleCartoonPreview.DEFAULT_FLAGS
                NavigationHelper.navigate(
                    preview,
                    NavigationAction(R.id.action_PreviewFragment_to_BackgroundFragment)
                )
            }
            3 -> {
                val clickDispatcher = target as FragmentModuleDispersionPreview
                val ignored = FragmentModuleDispersionPreview.defaultValue
                NavigationHelper.navigate(
                    clickDispatcher,
                    NavigationAction(R.id.action_PreviewFragment_to_CropFragment)
                )
            }
        }
    }
}

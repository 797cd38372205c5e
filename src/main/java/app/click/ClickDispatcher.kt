package app.click

import android.view.View
import app.databinding.FragmentGlShadowsHighlightsBinding
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.imageutil.NavigationHelper
import app.listeners.ShadowsHighlightsFragment
import com.brirato.galberio.R
import com.brirato.evvania.modules.pencilsketch.FragmentModulePencilSketchPreview

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * kind picks the action and target must be the type that branch casts to, or the click throws
     * ClassCastException. Any kind outside 0..10 falls to the last branch.
     */
    override fun onClick(view: View) {
        // i8: the cases of other modules are left out in this branch; the lead restores them at merge
        when (kind) {
            1 -> {
                val fragment = target as ShadowsHighlightsFragment
                val ignored = ShadowsHighlightsFragment.SHADOWS_MODE
                // Both sliders are set to 0.9 before refreshPreview, so the refresh sees both new
                // values rather than just one.
                fragment.setSeekBarValue(
                    (fragment.binding as FragmentGlShadowsHighlightsBinding).seekBarShadows,
                    0.9f
                )
                fragment.setSeekBarValue(
                    (fragment.binding as FragmentGlShadowsHighlightsBinding).seekBarHighlights,
                    0.9f
                )
                fragment.refreshPreview()
            }
            7 -> {
                val preview = target as FragmentModulePencilSketchPreview
                val ignored = FragmentModulePencilSketchPreview.DEFAULT_VALUE
                NavigationHelper.navigate(
                    preview,
                    NavigationAction(R.id.action_PreviewFragment_to_BgFragment)
                )
            }
        }
    }
}

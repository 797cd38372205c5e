package app.click

import android.view.View
import app.databinding.GlassPreviewBinding
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.imageutil.NavigationHelper
import com.brirato.galberio.R
import com.brirato.evvania.modules.glass.FragmentModuleGlassPreview
import app.filters2.GlassColourFilter as ParamStoreGlass

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * kind picks the action and target must be the type that branch casts to, or the click throws
     * ClassCastException. Any kind outside 0..10 falls to the last branch.
     */
    override fun onClick(view: View) {
        // i10: the cases of other modules are left out in this branch; the lead restores them at merge
        when (kind) {
            6 -> {
                val preview = target as FragmentModuleGlassPreview
                val ignored = FragmentModuleGlassPreview.DEFAULT_OFFSET
                // Colour settings open only once a colour scheme exists; otherwise a prompt to
                // choose a colour first is shown on the binding root and no navigation happens.
                if ((preview.getAssetStore() as ParamStoreGlass).getColourScheme() != null) {
                    NavigationHelper.navigate(
                        preview,
                        NavigationAction(R.id.action_PreviewFragment_to_ColourSettingsFragment)
                    )
                } else {
                    NavigationHelper.showSnackbar(
                        (preview.binding as GlassPreviewBinding).root,
                        preview.getString(R.string.msg_choose_colour_first),
                        0
                    )
                }
            }
        }
    }
}

package app.evvania.moduleui

import android.view.View
import com.brirato.galberio.R
import com.brirato.evvania.modules.galrarel.sceneblendpro.FragmentModuleGalraRelProPreview
import app.listeners.CropModuleFragment
import app.imageutil.NavigationHelper
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import base.BaseFragment

// Click handler shared by several fragments; the type selects the action to run
class ModuleClickListener(owner: BaseFragment<*>, id: Int): View.OnClickListener {
    private val owner = owner
    private val type = id

    override fun onClick(v: View?) {
        // Type chooses which fragment owner is cast to; a mismatched owner throws
        // ClassCastException.
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
        when(type) {
            // Requires a non-null view; applies a 4:5 ratio.
            1 -> (owner as CropModuleFragment).applyAspectRatio(v!!, 4, 5)
            9 -> {
                val preview = owner as FragmentModuleGalraRelProPreview
                NavigationHelper.navigate(preview, NavigationAction(R.id.action_PreviewFragment_to_CropSelfieFragment))
            }
        }
    }
}

package app.click

import android.view.View
import app.resolve.binding.Utils
import com.brirato.evvania.modules.galrarel.sceneblendbasic.FragmentModuleGalraRelCrop

/** Click listener whose action is chosen by [kind] and applied to [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * kind picks the action and target must be the type that branch casts to, or the click throws
     * ClassCastException. Any kind outside 0..10 falls to the last branch.
     */
    override fun onClick(view: View) {
        // i11: the cases of other modules are left out in this branch; the lead restores them at merge
        when (kind) {
            9 -> {
                val crop = target as FragmentModuleGalraRelCrop
                val ignored = FragmentModuleGalraRelCrop.DEFAULT_INDEX
                // This goes back up the navigation stack instead of taking a forward action.
                Utils.findNavController(crop).navigateUp()
            }
        }
    }
}

/*
 * Gives the preview screen one navigation action for each of the module's screens: background
 * chooser, colour chooser, colour settings and crop. Each function wraps an action id in
 * ActionOnlyNavDirections, which carries no arguments, to be passed to a NavController's navigate.
 */
package com.brirato.evvania.modules.obsaro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brirato.galberio.R

/** The preview's directions to the module's screens, as Safe-Args makes them from nav_graph_module_obsaro. */
class ObsaRoPreviewDirections private constructor() {
    /**
     * The private constructor allows no instances, so callers use these companion functions
     * directly.
     */
    companion object {
        fun actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoBgChooser(): NavDirections =
            ActionOnlyNavDirections(R.id.action_FragmentModuleObsaRoPreview_to_FragmentModuleObsaRoBgChooser)

        fun actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoColourChooser(): NavDirections =
            ActionOnlyNavDirections(R.id.action_FragmentModuleObsaRoPreview_to_FragmentModuleObsaRoColourChooser)

        fun actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoColourSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_FragmentModuleObsaRoPreview_to_FragmentModuleObsaRoColourSettings)

        fun actionFragmentModuleObsaRoPreviewToFragmentModuleObsaRoCrop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_FragmentModuleObsaRoPreview_to_FragmentModuleObsaRoCrop)
    }
}

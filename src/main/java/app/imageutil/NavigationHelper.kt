package app.imageutil

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** Navigation from a fragment of the main graph. */
object NavigationHelper {
    @JvmStatic
    fun navigate(fragment: Fragment, action: NavDirections) {
        NavHostFragment.findNavController(fragment).navigate(action)
    }
}

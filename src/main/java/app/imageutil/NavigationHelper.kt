package app.imageutil

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar

/** Navigation from a fragment of the main graph. */
object NavigationHelper {
    /**
     * Navigates only when the screen on show has the action: a second quick tap, landing after the first has
     * navigated, or an action to a screen the app does not have, leaves the screen where it is.
     */
    @JvmStatic
    fun navigate(fragment: Fragment, action: NavDirections) {
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.currentDestination?.getAction(action.actionId) != null) navController.navigate(action)
    }

    /** Shows the message at the bottom of the view's screen and returns its snackbar. */
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
        val snackbar = Snackbar.make(view, message, duration)
        snackbar.show()
        return snackbar
    }
}

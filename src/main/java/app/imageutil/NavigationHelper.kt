package app.imageutil

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar

/** Navigation from a fragment of the main graph. */
object NavigationHelper {
    @JvmStatic
    fun navigate(fragment: Fragment, action: NavDirections) {
        NavHostFragment.findNavController(fragment).navigate(action)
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

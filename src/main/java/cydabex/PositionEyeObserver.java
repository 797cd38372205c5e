/*
 * Supplies a fragment's menu handling. It adds no items, and it answers only the action bar's up
 * item, by navigating one destination back through the fragment's NavController.
 */
package cydabex;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/** The wizard steps' menu: the action bar's up item goes back one step. */
public final class PositionEyeObserver implements MenuProvider {
    public final Fragment fragment;

    public PositionEyeObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            // Returning false leaves other items to other menu providers or the host.
            return false;
        }
        NavHostFragment.findNavController(fragment).navigateUp();
        return true;
    }
}

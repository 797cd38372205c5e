/*
 * Builds the eye-choice options menu for its fragment and keeps the checked state of its items in
 * step with the fragment. onCreateMenu inflates the menu, hands it to the fragment, unchecks the
 * three eye items and then checks the one matching the stored menu_state integer: 0 for both eyes,
 * 1 for left, 2 for right. onMenuItemSelected unchecks every item of the stored menu, checks the
 * chosen one and reports whether it was an eye choice.
 */
package app.cydabex.menu;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brirato.galberio.R;
import com.brirato.evvania.modules.cydabex.eyechooser.FragmentModuleCydaBexEyeChooser;

import androidx.core.view.MenuProvider;

import gi.j_2;

public final class EyeChooserMenuHandler implements MenuProvider {
    public final FragmentModuleCydaBexEyeChooser fragment;

    public EyeChooserMenuHandler(FragmentModuleCydaBexEyeChooser _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onCreateMenu(Menu m, MenuInflater menuInflater) {
        j_2.f("m",m);
        j_2.f("menuInflater",menuInflater);
        // The menu is stored on the fragment, and all later lookups go through fragment.getOptionsMenu().
        menuInflater.inflate(R.menu.menu_cydabex_chooser, m);
        // This must come before the lookups below, which read the menu back through the fragment;
        // if getOptionsMenu returned null they would find nothing to check.
        fragment.setOptionsMenu(m);
        MenuItem mi = m.findItem(R.id.action_both_eyes);
        if (mi != null)
            mi.setChecked(false);
        mi = (fragment.getOptionsMenu() != null ? fragment.getOptionsMenu().findItem(R.id.action_left_eye) : null);
        if (mi != null) mi.setChecked(false);
        mi = (fragment.getOptionsMenu() != null ? fragment.getOptionsMenu().findItem(R.id.action_right_eye) : null);
        if (mi != null)
            mi.setChecked(false);
        // A value outside 0 to 2 matches no case, so all three eye items stay unchecked.
        switch(fragment.getParamStore().getInt("menu_state")){
            case 0:
                mi = (fragment.getOptionsMenu() != null ? fragment.getOptionsMenu().findItem(R.id.action_both_eyes) : null);
                if (mi != null)
                    mi.setChecked(true);
                break;
            case 1:
                mi = (fragment.getOptionsMenu() != null ? fragment.getOptionsMenu().findItem(R.id.action_left_eye) : null);
                if (mi != null)
                    mi.setChecked(true);
                break;
            case 2:
                mi = (fragment.getOptionsMenu() != null ? fragment.getOptionsMenu().findItem(R.id.action_right_eye) : null);
                if (mi != null)
                    mi.setChecked(true);
                break;
        }
    }

    /**
     * @param menuItem The menu item that was selected.
     *
     * @return true if the item is one of the eye choices
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        j_2.f("menuItem", menuItem);
        if (fragment.getOptionsMenu() != null) {
            int size = fragment.getOptionsMenu().size();
            for (int i = 0; i < size; i++) {
                fragment.getOptionsMenu().getItem(i).setChecked(false);
            }
        }
        // The item is checked even when it is not an eye choice and false is returned.
        menuItem.setChecked(true);
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_both_eyes && itemId != R.id.action_left_eye && itemId != R.id.action_right_eye) {
            return false;
        }
        return true;
    }

}

/*
 * Inflates the tabbed picker layout without attaching it, and requires a TabLayout and a
 * ViewPager2 child. Unlike the other inflate helpers here, it fails with a NullPointerException
 * that names the missing id instead of storing null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brirato.galberio.R;

public final class TabsPagerBinding implements ViewBinding {
    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final FrameLayout root;

    public TabsPagerBinding(FrameLayout root, TabLayout tabs,
                             ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static TabsPagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is fixed at false, so root is the newly inflated layout and the
        // FrameLayout cast applies to it, not to parent.
        View root = inflater.inflate(R.layout.fragment_gl_recyclerpicker_withtabs, parent, false);
        int id;
        // Remembers which required child view could not be found
        missingId:
        {
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, R.id.tab_layout);
            if (tabs != null) {
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
                if (pager != null) {
                    return new TabsPagerBinding((FrameLayout) root, tabs, pager);
                }
                // Reached only when the tabs were found, so the error names the pager. If both are
                // missing, the tab id is reported because it is checked first.
                id = R.id.view_pager;
                break missingId;
            }
            id = R.id.tab_layout;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}

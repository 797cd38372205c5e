/*
 * Inflates the same grid picker layout as RecyclerBinding and keeps the same two views, root and
 * list, under a separate type. The two classes differ only in name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

public final class RecyclerPanelBinding implements ViewBinding {
    public final RecyclerView list;

    public final LinearLayout root;

    public RecyclerPanelBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The eye chooser's pages use the grid picker's layout, fragment_gl_recyclerpicker. */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns the parent instead of the new layout, so
        // the cast applies to the parent. findViewById leaves list null when no view has that id.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_gl_recyclerpicker, parent, attachToParent);
        return new RecyclerPanelBinding(root, root.findViewById(R.id.list));
    }
}

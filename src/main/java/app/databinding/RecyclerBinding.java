/*
 * Inflates the grid picker layout and keeps its LinearLayout root and the RecyclerView with id
 * list. The static inflate method is the only place either view is looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirato.galberio.R;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView list;

    public final LinearLayout root;

    public RecyclerBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The grid picker's layout, fragment_gl_recyclerpicker. */
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns the parent, so the cast then depends on
        // the parent's type. The list is null if the layout lacks that id.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_gl_recyclerpicker, parent, attachToParent);
        return new RecyclerBinding(root, root.findViewById(R.id.list));
    }

}

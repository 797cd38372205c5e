/*
 * Wraps a layout whose root is itself the RecyclerView, so both fields hold the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The binding of fragment_home: the card grid, which is also the root. */
public final class FragmentHomeBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public FragmentHomeBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the view inflate returns to be a RecyclerView, which holds for the
        // layout's root when attachToParent is false or parent is null.
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_home, parent, attachToParent);
        return new FragmentHomeBinding(root, root);
    }
}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView list and its LinearLayout root; getRoot returns the root.
 */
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

}

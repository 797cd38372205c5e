package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one RecyclerView list with its LinearLayout root, which getRoot returns.
 */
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

}

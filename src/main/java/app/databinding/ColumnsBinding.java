/*
 * Holds a LinearLayout root and two further LinearLayout children, middle and end, which the
 * caller finds and passes in; getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ColumnsBinding implements ViewBinding {
    public final LinearLayout end;

    public final LinearLayout middle;

    public final LinearLayout root;

    public ColumnsBinding(LinearLayout root, LinearLayout middle,
                           LinearLayout end) {
        this.root = root;
        this.middle = middle;
        this.end = end;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

/*
 * Nests a ListPanelBinding inside a LinearLayout root beside a FrameLayout. getRoot returns only
 * the outer layout, so the nested binding's views are reached through the listPanel field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ListFrameBinding implements ViewBinding {
    public final FrameLayout frame;

    public final ListPanelBinding listPanel;

    public final LinearLayout root;

    public ListFrameBinding(LinearLayout root, ListPanelBinding listPanel,
                             FrameLayout frame) {
        this.root = root;
        this.listPanel = listPanel;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

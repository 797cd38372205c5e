/*
 * Composes three other bindings under one LinearLayout root, stored as topPanel, middlePanel and
 * bottomPanel. Each child binding keeps its own root, and getRoot returns only this outer one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PanelsBinding implements ViewBinding {
    public final ColumnsBinding bottomPanel;

    public final TwoPanelBinding middlePanel;

    public final SlotGridBinding topPanel;

    public final LinearLayout root;

    public PanelsBinding(LinearLayout root, SlotGridBinding topPanel,
                          TwoPanelBinding middlePanel, ColumnsBinding bottomPanel) {
        this.root = root;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

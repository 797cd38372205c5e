/*
 * Wraps a single ConstraintLayout as a ViewBinding whose getRoot returns that same layout, with no
 * child views looked up.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ConstraintBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

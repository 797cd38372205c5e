package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Root and content are both LinearLayouts; getRoot returns root, never content.
 */
public final class TwoPanelBinding implements ViewBinding {
    public final LinearLayout content;

    public final LinearLayout root;

    public TwoPanelBinding(LinearLayout root, LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

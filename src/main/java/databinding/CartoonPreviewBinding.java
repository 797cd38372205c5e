/*
 * Holds the cartoon preview layout's views, which a caller finds and passes in, since there is no
 * inflate here. The four LinearLayouts and the FrameStackBinding are kept in final public fields
 * for the screen to wire up. getRoot hands back the root LinearLayout as the binding's view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The views of fragment_module_cartoon_preview that its preview binds by hand: the buttons and the GL placeholder. */
public final class CartoonPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout background;
    public final LinearLayout crop;
    public final LinearLayout settings;
    public final LinearLayout soakTest;
    /**
     * Wraps the GL preview placeholder, and is named frame here rather than
     * previewSurfacePlaceHolder.
     */
    public final FrameStackBinding frame;

    public CartoonPreviewBinding(LinearLayout root, LinearLayout background, LinearLayout crop, LinearLayout settings,
                                 LinearLayout soakTest, FrameStackBinding frame) {
        this.root = root;
        this.background = background;
        this.crop = crop;
        this.settings = settings;
        this.soakTest = soakTest;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        // The view a host attaches, and the one it treats as the screen's content.
        return root;
    }
}

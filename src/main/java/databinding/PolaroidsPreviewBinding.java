/*
 * Holds the views of one polaroid preview layout in final fields: six LinearLayouts used as
 * buttons and a FrameStackBinding. There is no inflate or bind here, so whoever builds it must
 * already have inflated the layout and looked up each child. The constructor only stores what it
 * is given, nulls included, and getRoot returns the root passed in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The binding of the polaroid preview, fragment_module_tormelin_preview: the GL placeholder over the module's buttons. */
public final class PolaroidsPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonBg;
    public final LinearLayout buttonCrop;
    public final LinearLayout buttonFg;
    public final LinearLayout buttonLayout;
    public final LinearLayout buttonSettings;
    public final LinearLayout buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public PolaroidsPreviewBinding(LinearLayout root, LinearLayout buttonBg, LinearLayout buttonCrop,
                                   LinearLayout buttonFg, LinearLayout buttonLayout, LinearLayout buttonSettings,
                                   LinearLayout buttonSoakTest, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonBg = buttonBg;
        this.buttonCrop = buttonCrop;
        this.buttonFg = buttonFg;
        this.buttonLayout = buttonLayout;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

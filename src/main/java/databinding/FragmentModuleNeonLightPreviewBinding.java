/*
 * Holds the views of a module preview screen: seven clickable LinearLayouts and the preview
 * placeholder. It has no inflate or bind, so the caller looks the views up and passes them in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The binding of NeonLight's preview, fragment_module_neonlight_preview: its buttons under the GL preview. */
public final class FragmentModuleNeonLightPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonBc;
    public final LinearLayout buttonBgChooser;
    public final LinearLayout buttonColourChooser;
    public final LinearLayout buttonCrop;
    public final LinearLayout buttonPosition;
    public final LinearLayout buttonShapeChooser;
    public final LinearLayout buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Every button parameter is a LinearLayout rather than a Button, so the fields accept any
     * LinearLayout container from the layout. Nothing is checked for null.
     */
    public FragmentModuleNeonLightPreviewBinding(LinearLayout root, LinearLayout buttonBc, LinearLayout buttonBgChooser,
                                                 LinearLayout buttonColourChooser, LinearLayout buttonCrop,
                                                 LinearLayout buttonPosition, LinearLayout buttonShapeChooser,
                                                 LinearLayout buttonSoakTest, FrameStackBinding frameStack) {
        this.root = root;
        this.buttonBc = buttonBc;
        this.buttonBgChooser = buttonBgChooser;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonCrop = buttonCrop;
        this.buttonPosition = buttonPosition;
        this.buttonShapeChooser = buttonShapeChooser;
        this.buttonSoakTest = buttonSoakTest;
        // The parameter is named frameStack but is stored in previewSurfacePlaceHolder, the field
        // name the sibling bindings use.
        this.previewSurfacePlaceHolder = frameStack;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

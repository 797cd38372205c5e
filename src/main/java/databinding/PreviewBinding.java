/*
 * Holds the views of one PelviLia preview layout in final fields: nine LinearLayouts that act as
 * buttons and the FrameStackBinding of the GL preview. With no inflate or bind here, the caller
 * inflates the layout, finds every child and passes them in the constructor's order. The nine
 * LinearLayout parameters share one type, so swapping two of them compiles but binds the wrong
 * view to a field.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The binding of PelviLia's preview, fragment_module_pelvilia_preview: its buttons over the GL preview's placeholder. */
public final class PreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonBgChooser;
    public final LinearLayout buttonColour1Chooser;
    public final LinearLayout buttonColour2Chooser;
    public final LinearLayout buttonColour3Chooser;
    public final LinearLayout buttonColourChooser;
    public final LinearLayout buttonCrop;
    public final LinearLayout buttonSettings;
    public final LinearLayout buttonShapeChooser;
    public final LinearLayout buttonSoakTest;
    public final FrameStackBinding frameStack;

    /**
     * Stores its arguments as given; nothing here checks them for null.
     */
    public PreviewBinding(LinearLayout root, LinearLayout buttonBgChooser, LinearLayout buttonColour1Chooser,
                          LinearLayout buttonColour2Chooser, LinearLayout buttonColour3Chooser,
                          LinearLayout buttonColourChooser, LinearLayout buttonCrop, LinearLayout buttonSettings,
                          LinearLayout buttonShapeChooser, LinearLayout buttonSoakTest, FrameStackBinding frameStack) {
        this.root = root;
        this.buttonBgChooser = buttonBgChooser;
        this.buttonColour1Chooser = buttonColour1Chooser;
        this.buttonColour2Chooser = buttonColour2Chooser;
        this.buttonColour3Chooser = buttonColour3Chooser;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonCrop = buttonCrop;
        this.buttonSettings = buttonSettings;
        this.buttonShapeChooser = buttonShapeChooser;
        this.buttonSoakTest = buttonSoakTest;
        this.frameStack = frameStack;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

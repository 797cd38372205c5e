/*
 * Holds the views of a preview screen as final fields. Its buttons are typed as LinearLayout, so
 * callers handle them as clickable containers, not Button widgets. The constructor receives every
 * view ready-made, and getRoot returns the top layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** The views of fragment_module_popposter_preview: the module's buttons and the GL preview's placeholder. */
public final class FragmentModulePopPosterPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonColourChooser;
    public final LinearLayout buttonCrop;
    public final LinearLayout buttonSettings;
    public final LinearLayout buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * No argument is checked, so a null passed here is stored as is and only fails when a caller
     * uses that field.
     */
    public FragmentModulePopPosterPreviewBinding(LinearLayout root, LinearLayout buttonColourChooser,
                                                 LinearLayout buttonCrop, LinearLayout buttonSettings,
                                                 LinearLayout buttonSoakTest,
                                                 FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonCrop = buttonCrop;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Holds a module preview screen's four clickable LinearLayouts and its preview placeholder. There
 * is no inflate here, so the caller finds each view and passes it to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The views of fragment_module_pencilsketch_preview: the module's buttons and the GL preview's placeholder. */
public final class FragmentModulePencilsketchPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonBgChooser;
    public final LinearLayout buttonCrop;
    public final LinearLayout buttonSettings;
    public final LinearLayout buttonSoakTest;
    /**
     * Holds whatever FrameStackBinding the caller built; no FrameLayout is looked up here.
     */
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Each argument is stored as given, so a null from a failed lookup stays in its field until a
     * caller uses it.
     */
    public FragmentModulePencilsketchPreviewBinding(LinearLayout root, LinearLayout buttonBgChooser,
                                                    LinearLayout buttonCrop, LinearLayout buttonSettings,
                                                    LinearLayout buttonSoakTest,
                                                    FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonBgChooser = buttonBgChooser;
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

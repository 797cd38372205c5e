/*
 * Holds the views of DuoTone Texture's preview layout, so its fragment reads them from fields
 * instead of looking them up. There are five button tiles, all LinearLayouts, and the placeholder
 * binding for the preview surface, and getRoot returns the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** The binding of DuoTone Texture's preview, fragment_module_duotonetexture_preview: its button tiles over the preview. */
public final class BaseModuleFragment implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonChooseCrop;
    public final LinearLayout buttonColourChooser;
    public final LinearLayout buttonSettings;
    public final LinearLayout buttonSoakTest;
    public final LinearLayout buttonTextureChooser;
    /**
     * This is a nested binding rather than a view, so callers reach the placeholder's views
     * through it.
     */
    public final FrameStackBinding previewSurfacePlaceHolder;

    public BaseModuleFragment(LinearLayout root, LinearLayout buttonChooseCrop, LinearLayout buttonColourChooser,
                              LinearLayout buttonSettings, LinearLayout buttonSoakTest, LinearLayout buttonTextureChooser,
                              FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonChooseCrop = buttonChooseCrop;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.buttonTextureChooser = buttonTextureChooser;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    /**
     * The ViewBinding contract: the whole layout hangs from this view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

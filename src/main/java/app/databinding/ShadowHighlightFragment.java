/*
 * Holds the views of a crop screen as final fields set once by the constructor: two buttons
 * choosing what to crop to, a done button, one slider and the preview frame. getRoot returns the
 * top layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** The binding of DuoTone Texture's crop, fragment_module_duotonetexture_crop: the crop modes, the offset and done. */
public final class ShadowHighlightFragment implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonCropToSelfie;
    public final Button buttonCropToTexture;
    public final Button buttonDone;
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBar;

    /**
     * References are stored as given, with no null checks.
     */
    public ShadowHighlightFragment(LinearLayout root, Button buttonCropToSelfie, Button buttonCropToTexture,
                                   Button buttonDone, FrameStackBinding previewSurfacePlaceHolder, SeekBar seekBar) {
        this.root = root;
        this.buttonCropToSelfie = buttonCropToSelfie;
        this.buttonCropToTexture = buttonCropToTexture;
        this.buttonDone = buttonDone;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.seekBar = seekBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Holds the views of one polaroid settings layout: a FrameStackBinding and SeekBars for rotation,
 * size and spread. It has no inflate or bind, so the caller finds the views itself and passes them
 * to the constructor, which stores them unchecked. getRoot returns the root it was given.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The binding of the polaroid settings, fragment_module_tormelin_settings: the GL placeholder and three bars. */
public final class PolaroidsSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBarRotation;
    public final SeekBar seekBarSize;
    public final SeekBar seekBarSpread;

    public PolaroidsSettingsBinding(LinearLayout root, FrameStackBinding previewSurfacePlaceHolder,
                                    SeekBar seekBarRotation, SeekBar seekBarSize, SeekBar seekBarSpread) {
        this.root = root;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.seekBarRotation = seekBarRotation;
        this.seekBarSize = seekBarSize;
        this.seekBarSpread = seekBarSpread;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

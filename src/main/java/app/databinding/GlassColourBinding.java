/*
 * Holds the glass colour settings views as final fields: four preset buttons, three sliders and
 * the preview frame. The constructor takes each one ready-made, and getRoot returns the top layout
 * for the host to show.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** The binding of the glass colour settings, fragment_module_glass_colour_settings: presets, sliders and the GL placeholder. */
public final class GlassColourBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBright;
    public final Button buttonDefault;
    public final Button buttonLow;
    public final Button buttonVivid;
    /**
     * Named previewFrame here, while the other bindings call their FrameStackBinding field
     * previewSurfacePlaceHolder. Code moving between them must use this name.
     */
    public final FrameStackBinding previewFrame;
    public final SeekBar seekBarBlend;
    public final SeekBar seekBarBrightness;
    public final SeekBar seekBarContrast;

    /**
     * Stores references only; nulls pass through unchecked.
     */
    public GlassColourBinding(LinearLayout root, Button buttonBright, Button buttonDefault, Button buttonLow,
                              Button buttonVivid, FrameStackBinding previewFrame, SeekBar seekBarBlend,
                              SeekBar seekBarBrightness, SeekBar seekBarContrast) {
        this.root = root;
        this.buttonBright = buttonBright;
        this.buttonDefault = buttonDefault;
        this.buttonLow = buttonLow;
        this.buttonVivid = buttonVivid;
        this.previewFrame = previewFrame;
        this.seekBarBlend = seekBarBlend;
        this.seekBarBrightness = seekBarBrightness;
        this.seekBarContrast = seekBarContrast;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

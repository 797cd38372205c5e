package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** The binding of PelviLia's settings, fragment_module_pelvilia_settings: presets, two sliders and the GL preview. */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBright;
    public final Button buttonDefault;
    public final Button buttonLow;
    public final Button buttonVivid;
    public final FrameStackBinding frameStack;
    public final SeekBar seekBarBrightness;
    public final SeekBar seekBarContrast;

    public SettingsBinding(LinearLayout root, Button buttonBright, Button buttonDefault, Button buttonLow,
                           Button buttonVivid, FrameStackBinding frameStack, SeekBar seekBarBrightness,
                           SeekBar seekBarContrast) {
        this.root = root;
        this.buttonBright = buttonBright;
        this.buttonDefault = buttonDefault;
        this.buttonLow = buttonLow;
        this.buttonVivid = buttonVivid;
        this.frameStack = frameStack;
        this.seekBarBrightness = seekBarBrightness;
        this.seekBarContrast = seekBarContrast;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * One binding type serves two settings layouts. The public constructor takes the preset buttons
 * and the brightness and contrast sliders, and leaves the pen-size slider and the checkbox null.
 * bind fills only the pen-size slider, the checkbox and the frame, and passes null for the rest.
 * Both routes end in the private constructor, so the fields one route sets are always null after
 * the other.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/**
 * The binding of a module's settings layout, as two modules use it: PelviLia's (presets, brightness and contrast)
 * and Pencil Sketch Pro's (pen size, remove background). Views that a layout lacks are null. The GL preview's
 * placeholder stands under both names its callers use, frameStack and previewSurfacePlaceHolder.
 */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBright;
    public final Button buttonDefault;
    public final Button buttonLow;
    public final Button buttonVivid;
    public final FrameStackBinding frameStack;
    /**
     * Always the same object as frameStack, since both are assigned from one argument, so using
     * either field gives the same result.
     */
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBarBrightness;
    public final SeekBar seekBarContrast;
    public final SeekBar seekBarPenSize;
    public final CheckBox checkBoxRemoveBg;

    public SettingsBinding(LinearLayout root, Button buttonBright, Button buttonDefault, Button buttonLow,
                           Button buttonVivid, FrameStackBinding frameStack, SeekBar seekBarBrightness,
                           SeekBar seekBarContrast) {
        // Chains to the private constructor with null for the pen-size slider and the
        // remove-background checkbox, which this route does not supply.
        this(root, buttonBright, buttonDefault, buttonLow, buttonVivid, frameStack, seekBarBrightness,
                seekBarContrast, null, null);
    }

    private SettingsBinding(LinearLayout root, Button buttonBright, Button buttonDefault, Button buttonLow,
                            Button buttonVivid, FrameStackBinding frameStack, SeekBar seekBarBrightness,
                            SeekBar seekBarContrast, SeekBar seekBarPenSize, CheckBox checkBoxRemoveBg) {
        this.root = root;
        this.buttonBright = buttonBright;
        this.buttonDefault = buttonDefault;
        this.buttonLow = buttonLow;
        this.buttonVivid = buttonVivid;
        this.frameStack = frameStack;
        this.previewSurfacePlaceHolder = frameStack;
        this.seekBarBrightness = seekBarBrightness;
        this.seekBarContrast = seekBarContrast;
        this.seekBarPenSize = seekBarPenSize;
        this.checkBoxRemoveBg = checkBoxRemoveBg;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SettingsBinding bind(View view) {
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // Four nulls go to the preset buttons and two to the brightness and contrast sliders, so a
        // caller of bind must not touch those fields.
        return new SettingsBinding((LinearLayout) view, null, null, null, null,
                new FrameStackBinding(placeHolder, placeHolder), null, null,
                view.findViewById(R.id.seekBarPenSize), view.findViewById(R.id.checkBoxRemoveBg));
    }
}

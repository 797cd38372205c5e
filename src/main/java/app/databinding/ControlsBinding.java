/*
 * Inflates the brightness-and-contrast layout and keeps four preset buttons, the blend row, three
 * seek bars and the preview placeholder as typed fields. The static inflate method inflates the
 * layout once, looks each view up by id under the root and passes the views to the constructor.
 * The getters named after layout ids then return those same fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

public final class ControlsBinding implements ViewBinding {
    public final Button buttonFour;

    public final Button buttonOne;

    public final Button buttonThree;

    public final Button buttonTwo;

    public final LinearLayout controls;

    /**
     * Not separately inflated: inflate builds it around the preview placeholder frame, which
     * serves as both its root and its content frame.
     */
    public final FrameStackBinding sliderPanel;

    public final SeekBar sliderOne;

    public final SeekBar sliderThree;

    public final SeekBar sliderTwo;

    public final LinearLayout root;

    public ControlsBinding(LinearLayout root, Button buttonOne,
                            Button buttonTwo, Button buttonThree,
                            Button buttonFour, LinearLayout controls,
                            FrameStackBinding sliderPanel, SeekBar sliderOne,
                            SeekBar sliderTwo, SeekBar sliderThree) {
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.controls = controls;
        this.sliderPanel = sliderPanel;
        this.sliderOne = sliderOne;
        this.sliderTwo = sliderTwo;
        this.sliderThree = sliderThree;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The layout fragment_gl_brightness_contrast: presets, sliders and the GL preview's placeholder. */
    public static ControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns the parent rather than the new layout, so
        // the LinearLayout cast would then apply to the parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_gl_brightness_contrast, parent, attachToParent);
        FrameLayout placeHolder = root.findViewById(R.id.previewSurfacePlaceHolder);
        // Argument order sets the mapping. buttonOne to buttonFour become bright, default, low and
        // vivid, and sliderOne to sliderThree become blend, brightness and contrast. A missing id
        // leaves a null field rather than raising an error.
        return new ControlsBinding(root, root.findViewById(R.id.buttonBright), root.findViewById(R.id.buttonDefault),
                root.findViewById(R.id.buttonLow), root.findViewById(R.id.buttonVivid), root.findViewById(R.id.layoutBlend),
                new FrameStackBinding(placeHolder, placeHolder), root.findViewById(R.id.seekBarBlend),
                root.findViewById(R.id.seekBarBrightness), root.findViewById(R.id.seekBarContrast));
    }

    // The views under their layout ids.

    public final Button getButtonBright() {
        return buttonOne;
    }

    public final Button getButtonDefault() {
        return buttonTwo;
    }

    public final Button getButtonLow() {
        return buttonThree;
    }

    public final Button getButtonVivid() {
        return buttonFour;
    }

    public final FrameStackBinding getPreviewSurfacePlaceHolder() {
        return sliderPanel;
    }

    public final SeekBar getSeekBarBlend() {
        return sliderOne;
    }

    public final SeekBar getSeekBarBrightness() {
        return sliderTwo;
    }

    public final SeekBar getSeekBarContrast() {
        return sliderThree;
    }

}

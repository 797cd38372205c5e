package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/**
 * Four buttons, three sliders, a controls container and a nested FrameStackBinding; the slider
 * panel's own views are reached through its fields.
 */
public final class ControlsBinding implements ViewBinding {
    public final Button buttonFour;

    public final Button buttonOne;

    public final Button buttonThree;

    public final Button buttonTwo;

    public final LinearLayout controls;

    public final FrameStackBinding sliderPanel;

    public final SeekBar sliderOne;

    public final SeekBar sliderThree;

    public final SeekBar sliderTwo;

    public final LinearLayout root;

    /**
     * Same-typed buttons and sliders go in numeric order; swapping two of them still compiles.
     */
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

}

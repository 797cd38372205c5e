/*
 * Holds a LinearLayout root, a nested FrameStackBinding and one SeekBar. Nothing is looked up
 * here, so callers supply all three, and getRoot returns only the outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

public final class SliderBinding implements ViewBinding {
    public final SeekBar slider;

    public final FrameStackBinding sliderPanel;

    public final LinearLayout root;

    public SliderBinding(LinearLayout root, FrameStackBinding sliderPanel,
                          SeekBar slider) {
        this.root = root;
        this.sliderPanel = sliderPanel;
        this.slider = slider;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

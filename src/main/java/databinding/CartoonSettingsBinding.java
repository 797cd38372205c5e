/*
 * Holds the cartoon settings layout's views, filled in by whoever constructs it, since there is no
 * inflate here. It keeps the grey check box, the two sliders and the preview's FrameStackBinding
 * in final public fields. getRoot exposes the root LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The views of fragment_module_cartoon_settings that its screen binds by hand. */
public final class CartoonSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final CheckBox greyCheckBox;
    public final FrameStackBinding previewFrame;
    public final SeekBar edgesSeekBar;
    public final SeekBar levelsSeekBar;

    /**
     * Here the preview frame comes before the two sliders, an order different from the other
     * bindings, so callers must pass arguments in exactly this order.
     */
    public CartoonSettingsBinding(LinearLayout root, CheckBox greyCheckBox, FrameStackBinding previewFrame,
                                  SeekBar edgesSeekBar, SeekBar levelsSeekBar) {
        this.root = root;
        this.greyCheckBox = greyCheckBox;
        this.previewFrame = previewFrame;
        this.edgesSeekBar = edgesSeekBar;
        this.levelsSeekBar = levelsSeekBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

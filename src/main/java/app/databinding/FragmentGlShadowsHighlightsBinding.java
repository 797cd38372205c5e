/*
 * Holds the views of a shadows-and-highlights screen as final fields, so callers reach each view
 * through this object rather than looking it up again. The constructor takes every view
 * ready-made, and getRoot hands back the layout's top view for the host to display.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** The views of fragment_gl_shadows_highlights: four presets, the GL preview's placeholder and two bars. */
public final class FragmentGlShadowsHighlightsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBright;
    public final Button buttonDefault;
    public final Button buttonLow;
    public final Button buttonVivid;
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBarHighlights;
    public final SeekBar seekBarShadows;

    /**
     * Stores references only. No argument is checked, so a null view passes through and fails
     * later where that field is used.
     */
    public FragmentGlShadowsHighlightsBinding(LinearLayout root, Button buttonBright, Button buttonDefault,
                                              Button buttonLow, Button buttonVivid,
                                              FrameStackBinding previewSurfacePlaceHolder,
                                              SeekBar seekBarHighlights, SeekBar seekBarShadows) {
        this.root = root;
        this.buttonBright = buttonBright;
        this.buttonDefault = buttonDefault;
        this.buttonLow = buttonLow;
        this.buttonVivid = buttonVivid;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.seekBarHighlights = seekBarHighlights;
        this.seekBarShadows = seekBarShadows;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Holds four sliders, for rotation, scale and x and y position, plus the top layout, as final
 * fields. The constructor takes each view ready-made, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** The position panel of fragment_gl_position: the rotation, scale, x and y bars. */
public final class ListPanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarRotation;
    public final SeekBar seekBarScale;
    public final SeekBar seekBarX;
    public final SeekBar seekBarY;

    /**
     * All four are SeekBar, so callers must keep the order rotation, scale, x, y; a swap still
     * compiles.
     */
    public ListPanelBinding(LinearLayout root, SeekBar seekBarRotation, SeekBar seekBarScale, SeekBar seekBarX,
                            SeekBar seekBarY) {
        this.root = root;
        this.seekBarRotation = seekBarRotation;
        this.seekBarScale = seekBarScale;
        this.seekBarX = seekBarX;
        this.seekBarY = seekBarY;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

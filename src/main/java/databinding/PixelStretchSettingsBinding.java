/*
 * Gathers the views of one inflated pixel-stretch settings layout into final fields: two SeekBars,
 * three Buttons and a frame. inflate creates the layout, looks up each child by id and passes them
 * in the constructor's order, and getRoot returns the LinearLayout holding them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

import app.databinding.FrameStackBinding;

/**
 * The binding of the pixel-stretch settings, fragment_module_lanririx_settings: the GL frame, the size and colour
 * bars and the three colour profile buttons.
 */
public final class PixelStretchSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarSize;
    public final SeekBar seekBarColour;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final FrameStackBinding frame;

    public PixelStretchSettingsBinding(LinearLayout root, SeekBar seekBarSize, SeekBar seekBarColour, Button button1,
                                       Button button2, Button button3, FrameStackBinding frame) {
        this.root = root;
        this.seekBarSize = seekBarSize;
        this.seekBarColour = seekBarColour;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PixelStretchSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // LayoutInflater returns the inflated layout only when attachToParent is false or parent
        // is null; otherwise it returns parent, which the cast then expects to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_module_lanririx_settings, parent, attachToParent);
        FrameLayout frame = root.findViewById(R.id.frame);
        // The three Button parameters share one type, so their order here must match the
        // constructor's; a swap still compiles but binds the wrong button to a field. The same
        // frame view fills both of FrameStackBinding's arguments.
        return new PixelStretchSettingsBinding(root, root.findViewById(R.id.seekBarSize), root.findViewById(R.id.seekBarColour),
                root.findViewById(R.id.button1), root.findViewById(R.id.button2), root.findViewById(R.id.button3),
                new FrameStackBinding(frame, frame));
    }
}

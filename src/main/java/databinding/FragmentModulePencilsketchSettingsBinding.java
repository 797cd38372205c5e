/*
 * Holds a settings screen's preview placeholder and one seek bar. There is no inflate, so the
 * caller finds both views and passes them in.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The views of fragment_module_pencilsketch_settings: the GL preview's placeholder and the strength bar. */
public final class FragmentModulePencilsketchSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBarPenSize;

    /**
     * The two parameters differ in type, so a call that swaps them does not compile.
     */
    public FragmentModulePencilsketchSettingsBinding(LinearLayout root, FrameStackBinding previewSurfacePlaceHolder,
                                                     SeekBar seekBarPenSize) {
        this.root = root;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.seekBarPenSize = seekBarPenSize;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

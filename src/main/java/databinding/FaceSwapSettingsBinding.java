/*
 * Holds the views of a settings screen: a thumbnail panel, a preview placeholder and three seek
 * bars. It has no inflate, so the caller finds the views and passes them to the constructor, which
 * stores them unchanged.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

/** The binding of fragment_module_galberio_settings, which the face settings screen builds from its views. */
public final class FaceSwapSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layoutThumbPanel;
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBarH;
    public final SeekBar seekBarS;
    public final SeekBar seekBarV;

    /**
     * No argument is checked, so a null passed here stays in its field and shows up only when a
     * caller uses it.
     */
    public FaceSwapSettingsBinding(LinearLayout root, LinearLayout layoutThumbPanel,
                                   FrameStackBinding previewSurfacePlaceHolder, SeekBar seekBarH, SeekBar seekBarS,
                                   SeekBar seekBarV) {
        this.root = root;
        this.layoutThumbPanel = layoutThumbPanel;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.seekBarH = seekBarH;
        this.seekBarS = seekBarS;
        this.seekBarV = seekBarV;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

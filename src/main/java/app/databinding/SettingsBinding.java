package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The views of a module's settings layout: the GL preview's placeholder, the pen-size bar and the remove-background box. */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameStackBinding previewSurfacePlaceHolder;
    public final SeekBar seekBarPenSize;
    public final CheckBox checkBoxRemoveBg;

    public SettingsBinding(LinearLayout root, FrameStackBinding previewSurfacePlaceHolder, SeekBar seekBarPenSize,
                           CheckBox checkBoxRemoveBg) {
        this.root = root;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.seekBarPenSize = seekBarPenSize;
        this.checkBoxRemoveBg = checkBoxRemoveBg;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SettingsBinding bind(View view) {
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        return new SettingsBinding((LinearLayout) view, new FrameStackBinding(placeHolder, placeHolder),
                view.findViewById(R.id.seekBarPenSize), view.findViewById(R.id.checkBoxRemoveBg));
    }
}

/*
 * Builds a holder for a settings screen with two seek bars and the preview placeholder, where
 * inflate creates the views and bind finds them by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import app.databinding.FrameStackBinding;
import com.brirato.galberio.R;

/** The broken-mirror settings, fragment_module_bravotec_settings: the GL preview, the blend and mirror offset sliders. */
public final class FragmentModuleBravotecSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarBlend;
    public final SeekBar seekBarOffset;
    public final FrameStackBinding layoutPreview;

    public FragmentModuleBravotecSettingsBinding(LinearLayout root, SeekBar seekBarBlend, SeekBar seekBarOffset, FrameStackBinding layoutPreview) {
        this.root = root;
        this.seekBarBlend = seekBarBlend;
        this.seekBarOffset = seekBarOffset;
        this.layoutPreview = layoutPreview;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleBravotecSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_bravotec_settings, parent, attachToParent));
    }

    /**
     * Works on any view whose root is this layout's LinearLayout. findViewById searches the whole
     * tree under it, so an id that occurs twice returns the first match.
     */
    public static FragmentModuleBravotecSettingsBinding bind(View view) {
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // Both seek bars take their type from the constructor parameters, and the one placeholder
        // fills both FrameStackBinding arguments.
        return new FragmentModuleBravotecSettingsBinding((LinearLayout) view,
                view.findViewById(R.id.seekBarBlend),
                view.findViewById(R.id.seekBarOffset),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

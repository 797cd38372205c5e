/*
 * Binds a settings screen with two sliders and a preview frame. inflate only creates the view tree
 * and delegates to bind, so bind can also wrap a view that was inflated elsewhere. bind looks up
 * the sliders and the placeholder frame by id and builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import com.brirato.galberio.R;

/** The eye-colour settings, fragment_module_cydabex_settings: the GL preview, the blend and size sliders. */
public final class FragmentModuleCydaBexSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarBlend;
    public final SeekBar seekBarSize;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public FragmentModuleCydaBexSettingsBinding(LinearLayout root, SeekBar seekBarBlend, SeekBar seekBarSize, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.seekBarBlend = seekBarBlend;
        this.seekBarSize = seekBarSize;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleCydaBexSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_cydabex_settings, parent, attachToParent));
    }

    public static FragmentModuleCydaBexSettingsBinding bind(View view) {
        // The placeholder frame is wrapped in a FrameStackBinding and given as both of its
        // arguments, so callers get a nested binding rather than the raw frame.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // Casting view to LinearLayout throws ClassCastException for any other root type.
        return new FragmentModuleCydaBexSettingsBinding((LinearLayout) view,
                view.findViewById(R.id.seekBarBlend),
                view.findViewById(R.id.seekBarSize),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

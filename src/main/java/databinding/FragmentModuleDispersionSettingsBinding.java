/*
 * Inflates a module settings layout and holds its seek bar, its Spinner and the preview
 * placeholder, all looked up by id in the inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

import com.brirato.galberio.R;

/** The binding of fragment_module_dispersion_settings: the GL preview's placeholder, the directions and the amount. */
public final class FragmentModuleDispersionSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarSize;
    public final Spinner spinnerDirections;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public FragmentModuleDispersionSettingsBinding(LinearLayout root, SeekBar seekBarSize, Spinner spinnerDirections,
                                                   FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.seekBarSize = seekBarSize;
        this.spinnerDirections = spinnerDirections;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The cast to LinearLayout and all three lookups act on the view inflate returns, which is the
     * layout's root only when attachToParent is false or parent is null.
     */
    public static FragmentModuleDispersionSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_dispersion_settings, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // findViewById infers each result's type from the constructor parameter, so an id on a
        // view that is not a SeekBar or Spinner fails here with ClassCastException.
        return new FragmentModuleDispersionSettingsBinding((LinearLayout) view, view.findViewById(R.id.seekBarSize),
                view.findViewById(R.id.spinnerDirections), new FrameStackBinding(placeHolder, placeHolder));
    }
}

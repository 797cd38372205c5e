/*
 * Binds a painting settings screen. inflate creates the layout and casts its root to LinearLayout
 * at once, then finds four preset buttons, two sliders and the placeholder frame by id. It passes
 * them to the constructor, with the frame wrapped in a FrameStackBinding, and callers then read
 * the final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The views of fragment_module_painting_settings: four presets, two bars and the GL preview's placeholder. */
public final class PaintingSettingsLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBright;
    public final Button buttonDefault;
    public final Button buttonLow;
    public final Button buttonVivid;
    /**
     * Spelled seekBarHighLights with a capital L, matching the layout id it is looked up by,
     * unlike seekBarHighlights in FragmentGlShadowsHighlightsBinding.
     */
    public final SeekBar seekBarHighLights;
    public final SeekBar seekBarShadows;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public PaintingSettingsLayoutBinding(LinearLayout root, Button buttonBright, Button buttonDefault, Button buttonLow,
                                         Button buttonVivid, SeekBar seekBarHighLights, SeekBar seekBarShadows,
                                         FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonBright = buttonBright;
        this.buttonDefault = buttonDefault;
        this.buttonLow = buttonLow;
        this.buttonVivid = buttonVivid;
        this.seekBarHighLights = seekBarHighLights;
        this.seekBarShadows = seekBarShadows;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PaintingSettingsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Casting straight away means a root of another type fails here with ClassCastException,
        // before any lookup runs.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_module_painting_settings, parent, attachToParent);
        FrameLayout placeHolder = root.findViewById(R.id.previewSurfacePlaceHolder);
        // Arguments follow the constructor's order, and a missing id yields null for its field.
        return new PaintingSettingsLayoutBinding(root, root.findViewById(R.id.buttonBright), root.findViewById(R.id.buttonDefault),
                root.findViewById(R.id.buttonLow), root.findViewById(R.id.buttonVivid), root.findViewById(R.id.seekBarHighLights),
                root.findViewById(R.id.seekBarShadows), new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Binds DuoTone Texture's settings screen to the same layout that DuoToneBasicBinding uses, with
 * the same fields in the same order. The static inflate inflates the layout, finds the four preset
 * buttons, both bars and the preview placeholder by id, and passes them to the constructor.
 * getRoot returns the LinearLayout root.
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

/** The binding of DuoTone Texture's settings, fragment_module_duotone_settings: presets, contrast and brightness. */
public final class DuoToneTextureSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonDefault;
    public final Button buttonLow;
    public final Button buttonBright;
    public final Button buttonVivid;
    public final SeekBar seekBarContrast;
    public final SeekBar seekBarBrightness;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Contrast comes before brightness here as well; both are SeekBars, so only this order keeps
     * each field on its bar.
     */
    public DuoToneTextureSettingsBinding(LinearLayout root, Button buttonDefault, Button buttonLow, Button buttonBright, Button buttonVivid,
                SeekBar seekBarContrast, SeekBar seekBarBrightness, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonDefault = buttonDefault;
        this.buttonLow = buttonLow;
        this.buttonBright = buttonBright;
        this.buttonVivid = buttonVivid;
        this.seekBarContrast = seekBarContrast;
        this.seekBarBrightness = seekBarBrightness;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DuoToneTextureSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is shared with DuoTone Basic, so an id renamed there breaks both bindings.
        View view = inflater.inflate(R.layout.fragment_module_duotone_settings, parent, attachToParent);
        // This one FrameLayout becomes both arguments of FrameStackBinding.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The cast needs a LinearLayout at the top of the layout. Lookups of absent ids leave null
        // fields.
        return new DuoToneTextureSettingsBinding((LinearLayout) view, view.findViewById(R.id.buttonDefault),
                view.findViewById(R.id.buttonLow), view.findViewById(R.id.buttonBright), view.findViewById(R.id.buttonVivid),
                view.findViewById(R.id.seekBarContrast), view.findViewById(R.id.seekBarBrightness),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

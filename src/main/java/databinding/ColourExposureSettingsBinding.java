/*
 * Holds the views of a colour settings screen with three seek bars and a preview placeholder,
 * built either from views handed to the constructor or by inflate, which looks each one up by id.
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

/** The binding of PrilaRa's settings, fragment_module_prilara_settings: contrast, exposure and saturation. */
public final class ColourExposureSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final SeekBar seekBarContrast;
    public final SeekBar seekBarBrightness;
    public final SeekBar seekBarOffset;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public ColourExposureSettingsBinding(LinearLayout root, SeekBar seekBarContrast, SeekBar seekBarBrightness,
                                         SeekBar seekBarOffset, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.seekBarContrast = seekBarContrast;
        this.seekBarBrightness = seekBarBrightness;
        this.seekBarOffset = seekBarOffset;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the layout and finds each view by id in the returned view. The cast to LinearLayout
     * needs that view to be the layout's own root, which LayoutInflater returns when
     * attachToParent is false or parent is null.
     */
    public static ColourExposureSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_prilara_settings, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // findViewById infers each result's type from the constructor parameter, so an id on a
        // view of another class throws ClassCastException here. A missing id gives null rather
        // than an error, and the one placeholder FrameLayout fills both FrameStackBinding
        // arguments.
        return new ColourExposureSettingsBinding((LinearLayout) view, view.findViewById(R.id.seekBarContrast),
                view.findViewById(R.id.seekBarBrightness), view.findViewById(R.id.seekBarOffset),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Inflates a module preview layout and gathers its background chooser, crop, settings and soak
 * test buttons with the preview placeholder into one holder. All lookups happen inside inflate, so
 * building it from an existing view means calling the constructor with views the caller found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

import com.brirato.galberio.R;

/** The binding of fragment_module_dispersion_preview: the GL preview's placeholder over the module's buttons. */
public final class FragmentModuleDispersionPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBgChooser;
    public final Button buttonCrop;
    public final Button buttonSettings;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public FragmentModuleDispersionPreviewBinding(LinearLayout root, Button buttonBgChooser, Button buttonCrop,
                                                  Button buttonSettings, Button buttonSoakTest,
                                                  FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonBgChooser = buttonBgChooser;
        this.buttonCrop = buttonCrop;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The returned view is cast to LinearLayout and searched for each id, so it must be the
     * layout's own root; LayoutInflater returns that root when attachToParent is false or parent
     * is null.
     */
    public static FragmentModuleDispersionPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_dispersion_preview, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // An id missing from the tree leaves a null field, and the placeholder is shared by both
        // FrameStackBinding arguments.
        return new FragmentModuleDispersionPreviewBinding((LinearLayout) view, view.findViewById(R.id.buttonBgChooser),
                view.findViewById(R.id.buttonCrop), view.findViewById(R.id.buttonSettings),
                view.findViewById(R.id.buttonSoakTest), new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Binds a glass preview screen. inflate creates the layout, looks up six buttons and the
 * placeholder frame by id, wraps that frame in a FrameStackBinding and passes all of it to the
 * constructor. Callers then read the final fields to reach the buttons and the nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

/** The binding of the glass preview, fragment_module_glass_preview: the GL placeholder over the module's buttons. */
public final class GlassPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonChooseFx;
    public final Button buttonColourChooser;
    public final Button buttonColourSettings;
    public final Button buttonCrop;
    public final Button buttonSettings;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Six Button parameters come in a row. Their order here must match the order of the
     * findViewById calls in inflate, since a swap still compiles and binds the wrong button.
     */
    public GlassPreviewBinding(LinearLayout root, Button buttonChooseFx, Button buttonColourChooser,
                               Button buttonColourSettings, Button buttonCrop, Button buttonSettings,
                               Button buttonSoakTest, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonChooseFx = buttonChooseFx;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonColourSettings = buttonColourSettings;
        this.buttonCrop = buttonCrop;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GlassPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_glass_preview, parent, attachToParent);
        // If the layout lacks this id, the frame is null, and the nested binding receives null for
        // both arguments.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The root is cast to LinearLayout; any other top view type throws ClassCastException.
        return new GlassPreviewBinding((LinearLayout) view, view.findViewById(R.id.buttonChooseFx),
                view.findViewById(R.id.buttonColourChooser), view.findViewById(R.id.buttonColourSettings),
                view.findViewById(R.id.buttonCrop), view.findViewById(R.id.buttonSettings),
                view.findViewById(R.id.buttonSoakTest), new FrameStackBinding(placeHolder, placeHolder));
    }
}

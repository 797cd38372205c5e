/*
 * Binds a preview screen with a face chooser, six numbered settings buttons, a soak-test button
 * and a preview frame. inflate creates the layout, finds each button by its id, wraps the
 * placeholder frame in a FrameStackBinding, then passes everything to the constructor. Callers
 * afterwards read the final fields.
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

/** The binding of fragment_module_galberio_preview: the preview over the new face and per-face buttons. */
public final class FragmentModuleGalbeRioPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonNewFaceChooser;
    public final Button buttonSettings1;
    public final Button buttonSettings2;
    public final Button buttonSettings3;
    public final Button buttonSettings4;
    public final Button buttonSettings5;
    public final Button buttonSettings6;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Parameter order must match the order of the arguments in inflate. The six settings buttons
     * are positional and all share the Button type, so swapping two of them compiles and silently
     * binds the wrong view to a field.
     */
    public FragmentModuleGalbeRioPreviewBinding(LinearLayout root, Button buttonNewFaceChooser,
            Button buttonSettings1, Button buttonSettings2, Button buttonSettings3, Button buttonSettings4,
            Button buttonSettings5, Button buttonSettings6, Button buttonSoakTest,
            FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonNewFaceChooser = buttonNewFaceChooser;
        this.buttonSettings1 = buttonSettings1;
        this.buttonSettings2 = buttonSettings2;
        this.buttonSettings3 = buttonSettings3;
        this.buttonSettings4 = buttonSettings4;
        this.buttonSettings5 = buttonSettings5;
        this.buttonSettings6 = buttonSettings6;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleGalbeRioPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_galberio_preview, parent, attachToParent);
        // A missing placeholder id makes placeHolder null, and that null is passed on as both
        // arguments of the nested binding.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The root cast to LinearLayout throws ClassCastException if the layout's top view is
        // another type.
        return new FragmentModuleGalbeRioPreviewBinding((LinearLayout) view,
                view.findViewById(R.id.buttonNewFaceChooser),
                view.findViewById(R.id.buttonSettings1),
                view.findViewById(R.id.buttonSettings2),
                view.findViewById(R.id.buttonSettings3),
                view.findViewById(R.id.buttonSettings4),
                view.findViewById(R.id.buttonSettings5),
                view.findViewById(R.id.buttonSettings6),
                view.findViewById(R.id.buttonSoakTest),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Binds a module preview layout with six buttons and the preview placeholder. The work is split
 * between inflate, which creates the views, and bind, which finds them by id, so the same holder
 * can be built from a view that was inflated elsewhere.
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

/** The eye-colour preview, fragment_module_eyecolour_preview: the GL preview's placeholder over the module's buttons. */
public final class FragmentModuleEyecolourPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonEyes;
    public final Button buttonPosition;
    public final Button buttonFilter;
    public final Button buttonSettings;
    public final Button buttonCrop;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Fields are set exactly as passed, with no checks for null.
     */
    public FragmentModuleEyecolourPreviewBinding(LinearLayout root, Button buttonEyes, Button buttonPosition, Button buttonFilter, Button buttonSettings, Button buttonCrop, Button buttonSoakTest, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonEyes = buttonEyes;
        this.buttonPosition = buttonPosition;
        this.buttonFilter = buttonFilter;
        this.buttonSettings = buttonSettings;
        this.buttonCrop = buttonCrop;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleEyecolourPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_eyecolour_preview, parent, attachToParent));
    }

    /**
     * Requires the layout's LinearLayout root; LayoutInflater returns that root when
     * attachToParent is false or parent is null. An id missing from its tree gives a null field.
     */
    public static FragmentModuleEyecolourPreviewBinding bind(View view) {
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // All six buttons share one type, so the argument order alone decides which id lands in
        // which field. The one placeholder fills both FrameStackBinding arguments.
        return new FragmentModuleEyecolourPreviewBinding((LinearLayout) view,
                view.findViewById(R.id.buttonEyes),
                view.findViewById(R.id.buttonPosition),
                view.findViewById(R.id.buttonFilter),
                view.findViewById(R.id.buttonSettings),
                view.findViewById(R.id.buttonCrop),
                view.findViewById(R.id.buttonSoakTest),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

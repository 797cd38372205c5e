/*
 * Inflates a module preview screen and collects its four buttons and the placeholder for the
 * preview surface into one holder. These ids use underscores, unlike the camel-case ids of the
 * sibling bindings, so an id renamed in the layout has to be renamed here as well.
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

/** The binding of fragment_module_backgroundfx_preview: the GL preview's placeholder over the module's buttons. */
public final class FragmentModuleBackgroundfxPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBgfxChooser;
    public final Button buttonCrop;
    public final Button buttonSettings;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public FragmentModuleBackgroundfxPreviewBinding(LinearLayout root, Button buttonBgfxChooser, Button buttonCrop,
                                                    Button buttonSettings, Button buttonSoakTest,
                                                    FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonBgfxChooser = buttonBgfxChooser;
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
     * Lookups run against the returned view, so its cast to LinearLayout and every search depend
     * on it being the layout's root rather than the parent.
     */
    public static FragmentModuleBackgroundfxPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_backgroundfx_preview, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // Each Button comes from findViewById's generic result, so an id bound to a view of
        // another class throws ClassCastException at this call. The placeholder is handed to
        // FrameStackBinding twice.
        return new FragmentModuleBackgroundfxPreviewBinding((LinearLayout) view, view.findViewById(R.id.button_bgfx_chooser),
                view.findViewById(R.id.button_crop), view.findViewById(R.id.button_settings),
                view.findViewById(R.id.button_soak_test), new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Inflates a module preview layout and holds its four clickable LinearLayouts and its preview
 * placeholder, finding each one by id in the inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

import app.databinding.FrameStackBinding;

/** The views of fragment_module_painting_preview: the module's buttons and the GL preview's placeholder. */
public final class PaintingPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout buttonBgChooser;
    public final LinearLayout buttonCrop;
    public final LinearLayout buttonSettings;
    public final LinearLayout buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public PaintingPreviewBinding(LinearLayout root, LinearLayout buttonBgChooser, LinearLayout buttonCrop,
                                  LinearLayout buttonSettings, LinearLayout buttonSoakTest,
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

    public static PaintingPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast to LinearLayout needs the returned view to be the layout's root, which
        // LayoutInflater returns when attachToParent is false or parent is null.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_module_painting_preview, parent, attachToParent);
        FrameLayout placeHolder = root.findViewById(R.id.previewSurfacePlaceHolder);
        // Underscore ids map to camel-case fields here, and findViewById infers LinearLayout for
        // each, so a button id on another view class throws ClassCastException. A missing id gives
        // null, and the placeholder fills both FrameStackBinding arguments.
        return new PaintingPreviewBinding(root, root.findViewById(R.id.button_bg_chooser), root.findViewById(R.id.button_crop),
                root.findViewById(R.id.button_settings), root.findViewById(R.id.button_soak_test),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

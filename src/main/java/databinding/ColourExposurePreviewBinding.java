/*
 * Binds fragment_module_prilara_preview: four buttons and the GL preview placeholder. inflate
 * inflates the layout, finds each view by id, wraps the placeholder FrameLayout in a
 * FrameStackBinding, and passes all of them to the constructor, which only stores them.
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

/** The binding of PrilaRa's preview, fragment_module_prilara_preview. */
public final class ColourExposurePreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonFxChooser;
    public final Button buttonColourChooser;
    public final Button buttonSettings;
    public final Button buttonSoakTest;
    /**
     * Built by inflate from one FrameLayout, which is given as both FrameStackBinding arguments.
     */
    public final FrameStackBinding previewSurfacePlaceHolder;

    public ColourExposurePreviewBinding(LinearLayout root, Button buttonFxChooser, Button buttonColourChooser,
                                        Button buttonSettings, Button buttonSoakTest, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonFxChooser = buttonFxChooser;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ColourExposurePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The LinearLayout cast below needs the layout's root returned, which holds when
        // attachToParent is false or parent is null.
        View view = inflater.inflate(R.layout.fragment_module_prilara_preview, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The four buttons share a type and are positional, so the id order here must match the
        // constructor's parameters. A missing id gives a null field, because findViewById returns
        // null.
        return new ColourExposurePreviewBinding((LinearLayout) view, view.findViewById(R.id.buttonFxChooser),
                view.findViewById(R.id.buttonColourChooser), view.findViewById(R.id.buttonSettings),
                view.findViewById(R.id.buttonSoakTest), new FrameStackBinding(placeHolder, placeHolder));
    }
}

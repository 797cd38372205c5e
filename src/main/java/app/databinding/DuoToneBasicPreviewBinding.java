/*
 * Binds DuoTone Basic's preview layout. The static inflate inflates
 * fragment_module_duotonebasic_preview, finds each of seven buttons and the preview placeholder by
 * id, and builds the binding. The preview fragment then attaches listeners and the preview surface
 * through the public fields. getRoot returns the layout's LinearLayout root.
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

/** The binding of DuoTone Basic's preview, fragment_module_duotonebasic_preview. */
public final class DuoToneBasicPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonColourChooserLight;
    public final Button buttonColourChooserDark;
    public final Button buttonBgChooser;
    public final Button buttonSettings;
    public final Button buttonRecommended;
    public final Button buttonCrop;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * All seven buttons share the type Button, so the parameter order alone ties each field to its
     * id; inflate must keep the same order.
     */
    public DuoToneBasicPreviewBinding(LinearLayout root, Button buttonColourChooserLight, Button buttonColourChooserDark,
                                      Button buttonBgChooser, Button buttonSettings, Button buttonRecommended,
                                      Button buttonCrop, Button buttonSoakTest, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonColourChooserLight = buttonColourChooserLight;
        this.buttonColourChooserDark = buttonColourChooserDark;
        this.buttonBgChooser = buttonBgChooser;
        this.buttonSettings = buttonSettings;
        this.buttonRecommended = buttonRecommended;
        this.buttonCrop = buttonCrop;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * attachToParent goes straight to LayoutInflater, which returns the parent instead of the
     * inflated root when it is true.
     */
    public static DuoToneBasicPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_duotonebasic_preview, parent, attachToParent);
        // The placeholder is found once and passed as both arguments of the nested
        // FrameStackBinding.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The root must be a LinearLayout or the cast throws. A missing id yields a null field,
        // not an exception here.
        return new DuoToneBasicPreviewBinding((LinearLayout) view, view.findViewById(R.id.buttonColourChooserLight),
                view.findViewById(R.id.buttonColourChooserDark), view.findViewById(R.id.buttonBgChooser),
                view.findViewById(R.id.buttonSettings), view.findViewById(R.id.buttonRecommended),
                view.findViewById(R.id.buttonCrop), view.findViewById(R.id.buttonSoakTest),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Binds a module preview layout that more than one screen shares. bind looks up every button any
 * variant may have, plus the placeholder frame, and builds the binding; inflate creates one
 * particular layout and hands it to bind. findViewById returns null for an id the layout does not
 * contain, so fields for buttons a variant lacks stay null and callers must check them before use.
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

/** The binding of a module preview's layout: the GL preview's placeholder over the row of the module's buttons. */
public final class PreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBgChooser;
    public final Button buttonColourChooser;
    public final Button buttonColourSettings;
    public final Button buttonCrop;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;
    /** Pencil Sketch Pro's buttons; null in ObsaRo's layout. */
    public final Button buttonPaperChooser;
    /**
     * Looked up by id like every button here, so it is null whenever the bound layout lacks that
     * id.
     */
    public final Button buttonPenChooser;
    public final Button buttonSettings;

    public PreviewBinding(LinearLayout root, Button buttonBgChooser, Button buttonColourChooser,
                          Button buttonColourSettings, Button buttonCrop, Button buttonSoakTest,
                          FrameStackBinding previewSurfacePlaceHolder, Button buttonPaperChooser,
                          Button buttonPenChooser, Button buttonSettings) {
        this.root = root;
        this.buttonBgChooser = buttonBgChooser;
        this.buttonColourChooser = buttonColourChooser;
        this.buttonColourSettings = buttonColourSettings;
        this.buttonCrop = buttonCrop;
        this.buttonSoakTest = buttonSoakTest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.buttonPaperChooser = buttonPaperChooser;
        this.buttonPenChooser = buttonPenChooser;
        this.buttonSettings = buttonSettings;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** ObsaRo's preview, fragment_module_obsaro_preview. */
    public static PreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_obsaro_preview, parent, attachToParent));
    }

    /**
     * Public so a view inflated from a different layout variant can be bound as well. The root
     * must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static PreviewBinding bind(View view) {
        // The frame is wrapped in a FrameStackBinding given as both arguments; a missing id passes
        // null to both.
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        return new PreviewBinding((LinearLayout) view, view.findViewById(R.id.buttonBgChooser),
                view.findViewById(R.id.buttonColourChooser), view.findViewById(R.id.buttonColourSettings),
                view.findViewById(R.id.buttonCrop), view.findViewById(R.id.buttonSoakTest),
                new FrameStackBinding(placeHolder, placeHolder), view.findViewById(R.id.buttonPaperChooser),
                view.findViewById(R.id.buttonPenChooser), view.findViewById(R.id.buttonSettings));
    }
}

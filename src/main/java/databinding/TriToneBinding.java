/*
 * Binds an already inflated TriTone preview layout. bind takes its root view, and the private
 * constructor looks up eight Buttons and the placeholder frame by id, storing each in a final
 * field. Because bind does no inflating, the caller must pass the layout's root, which is cast to
 * LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;

import com.brirato.galberio.R;

/** The binding of TriTone's preview, fragment_module_tritone_preview: its buttons under the GL preview's placeholder. */
public final class TriToneBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonBgChooser;
    public final Button buttonColourChooseCombo;
    public final Button buttonColourChooserDark;
    public final Button buttonColourChooserLight;
    public final Button buttonColourChooserMid;
    public final Button buttonCrop;
    public final Button buttonSettings;
    public final Button buttonSoakTest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    /**
     * Private, so bind is the only way in. Each lookup searches root and its children, and an id
     * the layout lacks leaves that field null.
     */
    private TriToneBinding(LinearLayout root) {
        this.root = root;
        buttonBgChooser = root.findViewById(R.id.buttonBgChooser);
        buttonColourChooseCombo = root.findViewById(R.id.buttonColourChooseCombo);
        buttonColourChooserDark = root.findViewById(R.id.buttonColourChooserDark);
        buttonColourChooserLight = root.findViewById(R.id.buttonColourChooserLight);
        buttonColourChooserMid = root.findViewById(R.id.buttonColourChooserMid);
        buttonCrop = root.findViewById(R.id.buttonCrop);
        buttonSettings = root.findViewById(R.id.buttonSettings);
        buttonSoakTest = root.findViewById(R.id.buttonSoakTest);
        FrameLayout placeHolder = root.findViewById(R.id.previewSurfacePlaceHolder);
        // The same placeholder view fills both of FrameStackBinding's arguments.
        previewSurfacePlaceHolder = new FrameStackBinding(placeHolder, placeHolder);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TriToneBinding bind(View view) {
        return new TriToneBinding((LinearLayout) view);
    }
}

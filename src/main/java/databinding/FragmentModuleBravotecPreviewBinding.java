/*
 * Turns a preview layout into a holder of five buttons and the preview placeholder, with inflate
 * handing the new view to bind, which does every lookup. Callers that already hold the inflated
 * view can call bind directly and skip inflation.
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

/** The broken-mirror preview, fragment_module_bravotec_preview: the GL preview's placeholder over the module's buttons. */
public final class FragmentModuleBravotecPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonMirror;
    public final Button buttonCrop;
    public final Button buttonColours;
    public final Button buttonSettings;
    public final Button buttonSoakTest;
    public final FrameStackBinding layoutPreview;

    public FragmentModuleBravotecPreviewBinding(LinearLayout root, Button buttonMirror, Button buttonCrop, Button buttonColours, Button buttonSettings, Button buttonSoakTest, FrameStackBinding layoutPreview) {
        this.root = root;
        this.buttonMirror = buttonMirror;
        this.buttonCrop = buttonCrop;
        this.buttonColours = buttonColours;
        this.buttonSettings = buttonSettings;
        this.buttonSoakTest = buttonSoakTest;
        this.layoutPreview = layoutPreview;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Whatever LayoutInflater returns goes straight to bind: the inflated root when attachToParent
     * is false or parent is null, and parent otherwise.
     */
    public static FragmentModuleBravotecPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_bravotec_preview, parent, attachToParent));
    }

    /**
     * Casts view to LinearLayout and searches its tree for each id; a missing id gives a null
     * field rather than an exception.
     */
    public static FragmentModuleBravotecPreviewBinding bind(View view) {
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The arguments follow the constructor order, and all five share the type Button, so
        // reordering the ids here swaps which Button each field holds without any error.
        return new FragmentModuleBravotecPreviewBinding((LinearLayout) view,
                view.findViewById(R.id.buttonMirror),
                view.findViewById(R.id.buttonCrop),
                view.findViewById(R.id.buttonColours),
                view.findViewById(R.id.buttonSettings),
                view.findViewById(R.id.buttonSoakTest),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

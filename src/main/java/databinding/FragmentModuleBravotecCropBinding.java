/*
 * Builds the holder for a crop screen in two steps: inflate turns the layout into views, and bind
 * looks up the three buttons, the seek bar and the placeholder inside them. bind also accepts a
 * view inflated elsewhere, as long as its root is this layout's LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import app.databinding.FrameStackBinding;
import com.brirato.galberio.R;

/** The broken-mirror crop screen, fragment_module_bravotec_crop: the GL preview, the three crop modes and the offset slider. */
public final class FragmentModuleBravotecCropBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonCropToMirror;
    public final Button buttonCropSelfie;
    public final Button buttonFitToSelfie;
    public final SeekBar seekBar;
    public final FrameStackBinding layoutPreview;

    public FragmentModuleBravotecCropBinding(LinearLayout root, Button buttonCropToMirror, Button buttonCropSelfie, Button buttonFitToSelfie, SeekBar seekBar, FrameStackBinding layoutPreview) {
        this.root = root;
        this.buttonCropToMirror = buttonCropToMirror;
        this.buttonCropSelfie = buttonCropSelfie;
        this.buttonFitToSelfie = buttonFitToSelfie;
        this.seekBar = seekBar;
        this.layoutPreview = layoutPreview;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleBravotecCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_module_bravotec_crop, parent, attachToParent));
    }

    /**
     * Needs view to be the layout's root: the cast throws for another class, and an id not found
     * under it leaves that field null.
     */
    public static FragmentModuleBravotecCropBinding bind(View view) {
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The placeholder FrameLayout is passed as both arguments and stored as layoutPreview.
        return new FragmentModuleBravotecCropBinding((LinearLayout) view,
                view.findViewById(R.id.buttonCropToMirror),
                view.findViewById(R.id.buttonCropSelfie),
                view.findViewById(R.id.buttonFitToSelfie),
                view.findViewById(R.id.seekBar),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

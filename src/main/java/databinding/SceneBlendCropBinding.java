/*
 * Collects the views of one inflated crop layout: the selfie and scene crop buttons, a done
 * button, one SeekBar and a FrameStackBinding. inflate builds the layout, finds the children by id
 * and passes them to the constructor, which only stores them. getRoot returns the root
 * LinearLayout.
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

/** The binding of fragment_module_galrarel_crop: the preview, the crop offset bar and the crop mode buttons. */
public final class SceneBlendCropBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonCropSelfie;
    public final Button buttonCropToScene;
    public final Button buttonDone;
    public final SeekBar seekBar;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public SceneBlendCropBinding(LinearLayout root, Button buttonCropSelfie, Button buttonCropToScene,
            Button buttonDone, SeekBar seekBar, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonCropSelfie = buttonCropSelfie;
        this.buttonCropToScene = buttonCropToScene;
        this.buttonDone = buttonDone;
        this.seekBar = seekBar;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SceneBlendCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated view is kept as a plain View and cast to LinearLayout only for the
        // constructor. When attachToParent is true and a parent is given, LayoutInflater returns
        // that parent, so the lookups then search the parent's whole tree.
        View view = inflater.inflate(R.layout.fragment_module_galrarel_crop, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        return new SceneBlendCropBinding((LinearLayout) view,
                view.findViewById(R.id.buttonCropSelfie),
                view.findViewById(R.id.buttonCropToScene),
                view.findViewById(R.id.buttonDone),
                view.findViewById(R.id.seekBar),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

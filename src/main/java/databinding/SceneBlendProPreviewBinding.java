/*
 * Collects the views of one inflated scene blend pro preview. It holds six Buttons, for choosing a
 * scene, the foreground and background effects, the two crops and the soak test, plus a
 * FrameStackBinding. inflate creates the layout, looks up each child by id and passes them in the
 * constructor's order. The constructor only stores them, and getRoot returns the root.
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

/** The binding of fragment_module_sceneblendpro_preview: the GL preview's placeholder over scene blend pro's buttons. */
public final class SceneBlendProPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonChooseScene;
    public final Button buttonChooseFgcombofx;
    public final Button buttonChooseBgfx;
    public final Button buttonCropSelfie;
    public final Button buttonCropScene;
    public final Button buttonChooseSoaktest;
    public final FrameStackBinding previewSurfacePlaceHolder;

    public SceneBlendProPreviewBinding(LinearLayout root, Button buttonChooseScene, Button buttonChooseFgcombofx,
            Button buttonChooseBgfx, Button buttonCropSelfie, Button buttonCropScene, Button buttonChooseSoaktest,
            FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonChooseScene = buttonChooseScene;
        this.buttonChooseFgcombofx = buttonChooseFgcombofx;
        this.buttonChooseBgfx = buttonChooseBgfx;
        this.buttonCropSelfie = buttonCropSelfie;
        this.buttonCropScene = buttonCropScene;
        this.buttonChooseSoaktest = buttonChooseSoaktest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SceneBlendProPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // LayoutInflater returns the inflated layout only when attachToParent is false or parent
        // is null; otherwise it returns parent, which the cast below then expects to be a
        // LinearLayout.
        View view = inflater.inflate(R.layout.fragment_module_sceneblendpro_preview, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The six Button parameters share one type, so their order here must match the
        // constructor's; a swap compiles but wires the wrong button to a field. A missing id
        // leaves that field null.
        return new SceneBlendProPreviewBinding((LinearLayout) view,
                view.findViewById(R.id.buttonChooseScene),
                view.findViewById(R.id.buttonChooseFgcombofx),
                view.findViewById(R.id.buttonChooseBgfx),
                view.findViewById(R.id.buttonCropSelfie),
                view.findViewById(R.id.buttonCropScene),
                view.findViewById(R.id.buttonChooseSoaktest),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

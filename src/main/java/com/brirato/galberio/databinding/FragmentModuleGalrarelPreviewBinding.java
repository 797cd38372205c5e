/*
 * Binds the fragment_module_galrarel_preview layout: the six chooser buttons and the GL preview
 * placeholder. inflate inflates the layout, finds each view by id, and passes them to the
 * constructor, which only stores them. The placeholder FrameLayout is wrapped in a
 * FrameStackBinding, with the same view given for both of its arguments.
 */
package com.brirato.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.databinding.FrameStackBinding;
import com.brirato.galberio.R;

/** The binding of fragment_module_galrarel_preview: the GL preview's placeholder over the scene blend's buttons. */
public final class FragmentModuleGalrarelPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button buttonChooseScene;
    public final Button buttonChooseCombo;
    public final Button buttonChooseFgfx;
    public final Button buttonChooseBgfx;
    public final Button buttonChooseCrop;
    public final Button buttonChooseSoaktest;
    /**
     * Built by inflate from the single placeholder FrameLayout, which is passed as both arguments.
     */
    public final FrameStackBinding previewSurfacePlaceHolder;

    public FragmentModuleGalrarelPreviewBinding(LinearLayout root, Button buttonChooseScene,
            Button buttonChooseCombo, Button buttonChooseFgfx, Button buttonChooseBgfx, Button buttonChooseCrop,
            Button buttonChooseSoaktest, FrameStackBinding previewSurfacePlaceHolder) {
        this.root = root;
        this.buttonChooseScene = buttonChooseScene;
        this.buttonChooseCombo = buttonChooseCombo;
        this.buttonChooseFgfx = buttonChooseFgfx;
        this.buttonChooseBgfx = buttonChooseBgfx;
        this.buttonChooseCrop = buttonChooseCrop;
        this.buttonChooseSoaktest = buttonChooseSoaktest;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleGalrarelPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The cast of this result to LinearLayout assumes the layout's root is returned. That is
        // the case when attachToParent is false or parent is null.
        View view = inflater.inflate(R.layout.fragment_module_galrarel_preview, parent, attachToParent);
        FrameLayout placeHolder = view.findViewById(R.id.previewSurfacePlaceHolder);
        // The arguments are positional, and the six buttons share one type, so their id order must
        // match the constructor's parameter order. Swapping two ids would still compile but bind
        // the wrong buttons.
        return new FragmentModuleGalrarelPreviewBinding((LinearLayout) view,
                view.findViewById(R.id.buttonChooseScene),
                view.findViewById(R.id.buttonChooseCombo),
                view.findViewById(R.id.buttonChooseFgfx),
                view.findViewById(R.id.buttonChooseBgfx),
                view.findViewById(R.id.buttonChooseCrop),
                view.findViewById(R.id.buttonChooseSoaktest),
                new FrameStackBinding(placeHolder, placeHolder));
    }
}

/*
 * Binds the fragment_module_sceneblendpro_cropscene layout: a preview placeholder and a
 * CropImageView from the canhub cropper library. inflate looks both up by id and passes them with
 * the cast root to the constructor. Unlike the other preview bindings, the placeholder is kept as
 * a bare FrameLayout rather than wrapped in a FrameStackBinding.
 */
package com.brirato.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.brirato.galberio.R;

/** The binding of fragment_module_sceneblendpro_cropscene: the preview over the scene's crop view. */
public final class FragmentModuleSceneblendproCropsceneBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * A plain FrameLayout, so callers use it directly instead of through a FrameStackBinding.
     */
    public final FrameLayout previewSurfacePlaceHolder;
    public final CropImageView cropImageView;

    public FragmentModuleSceneblendproCropsceneBinding(LinearLayout root, FrameLayout previewSurfacePlaceHolder,
            CropImageView cropImageView) {
        this.root = root;
        this.previewSurfacePlaceHolder = previewSurfacePlaceHolder;
        this.cropImageView = cropImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentModuleSceneblendproCropsceneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_module_sceneblendpro_cropscene, parent, attachToParent);
        // Assumes the returned view is the layout's LinearLayout root, which holds when
        // attachToParent is false. The two ids are passed in constructor order.
        return new FragmentModuleSceneblendproCropsceneBinding((LinearLayout) view,
                view.findViewById(R.id.previewSurfacePlaceHolder),
                view.findViewById(R.id.cropImageView));
    }
}

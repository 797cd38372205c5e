/*
 * Binds an inflated crop screen: a LinearLayout root holding a CropImageView and a preview
 * placeholder frame. Both children are reachable as fields or through getters named after their
 * layout ids.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.brirato.galberio.R;

public final class CropBinding implements ViewBinding {
    public final CropImageView cropView;
    public final FrameLayout frameContainer;
    public final LinearLayout root;

    public CropBinding(
            LinearLayout root,
            CropImageView cropView,
            FrameLayout frameContainer) {
        this.root = root;
        this.cropView = cropView;
        this.frameContainer = frameContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The crop view under its layout id, cropImageView. */
    public final CropImageView getCropImageView() {
        return this.cropView;
    }

    /** The frame under its layout id, previewSurfacePlaceHolder. */
    public final FrameLayout getPreviewSurfacePlaceHolder() {
        return this.frameContainer;
    }

    /**
     * Casts the given view to LinearLayout, so any other root type throws ClassCastException. It
     * then looks up both children by id, and either one stays null if it is absent.
     */
    public static CropBinding bind(View view) {
        return new CropBinding((LinearLayout) view, view.findViewById(R.id.cropImageView),
                view.findViewById(R.id.previewSurfacePlaceHolder));
    }
}

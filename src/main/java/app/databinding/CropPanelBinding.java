/*
 * Holds a LinearLayout root, a CropImageView and a FrameLayout container exactly as the caller
 * passes them. Unlike CropBinding it has no bind method, so the views must be found before
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

public final class CropPanelBinding implements ViewBinding {
    public final FrameLayout container;

    public final CropImageView cropView;

    public final LinearLayout root;

    public CropPanelBinding(LinearLayout root, CropImageView cropView,
                             FrameLayout container) {
        this.root = root;
        this.cropView = cropView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

/*
 * Holds a LinearLayout root and the ImageView it contains, both supplied ready-made by the caller;
 * getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView imageView;

    public ImageBinding(LinearLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}

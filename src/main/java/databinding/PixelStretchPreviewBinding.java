/*
 * Holds the views of one inflated pixel-stretch preview layout so callers reach them as fields
 * instead of repeated lookups. inflate builds the layout, finds each child by id and hands them to
 * the constructor. getRoot gives back the LinearLayout that holds them, and every field is final,
 * so a binding stays tied to the tree it was made from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brirato.galberio.R;

import app.databinding.FrameStackBinding;

/** The binding of the pixel-stretch preview, fragment_module_lanririx_preview: the GL frame over the module's buttons. */
public final class PixelStretchPreviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button shapes;
    public final Button options;
    public final Button background;
    public final Button crop;
    public final Button soakTest;
    public final FrameStackBinding frame;

    public PixelStretchPreviewBinding(LinearLayout root, Button shapes, Button options, Button background, Button crop,
                                      Button soakTest, FrameStackBinding frame) {
        this.root = root;
        this.shapes = shapes;
        this.options = options;
        this.background = background;
        this.crop = crop;
        this.soakTest = soakTest;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static PixelStretchPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false or a null parent, LayoutInflater returns the inflated layout
        // itself, which this cast expects to be a LinearLayout; with true and a parent, it returns
        // the parent instead.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_module_lanririx_preview, parent, attachToParent);
        FrameLayout frame = root.findViewById(R.id.frame);
        // Each lookup searches the inflated tree. An id the layout lacks gives null for that
        // field, and a view of another class fails the cast to the parameter's type.
        return new PixelStretchPreviewBinding(root, root.findViewById(R.id.shapes), root.findViewById(R.id.options),
                root.findViewById(R.id.background), root.findViewById(R.id.crop), root.findViewById(R.id.soakTest),
                new FrameStackBinding(frame, frame));
    }
}

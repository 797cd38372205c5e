/*
 * Wraps a FrameLayout root and a content FrameLayout, and exposes the content under its layout id
 * name. ControlsBinding passes one frame as both, so getRoot and the getter then return the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameStackBinding implements ViewBinding {
    public final FrameLayout contentFrame;

    public final FrameLayout root;

    public FrameStackBinding(FrameLayout root, FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The placeholder under its layout id, previewSurfacePlaceHolder. */
    public final FrameLayout getPreviewSurfacePlaceHolder() {
        return this.contentFrame;
    }

}

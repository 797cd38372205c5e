package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View binding's child lookup under its shrunk name. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** ViewBindings.findChildViewById: the view with the id under root, or null. */
    public static View findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}

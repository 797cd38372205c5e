/*
 * Click handler that forwards a tap to the owning adapter's listener by calling onRetry.
 */
package app.listeners;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final ImagePickerAdapter owner;

    public ImageClickListener(ImagePickerAdapter imagePickerAdapter, int i) {
        this.owner = imagePickerAdapter;
    }

    public final void onClick(View view) {
        ImagePickerAdapter imagePickerAdapter = this.owner;
        gi.j_2.f("this$0", imagePickerAdapter);
        ImagePickerAdapter.Listener listener = imagePickerAdapter.getListener();
        // A null listener is not skipped: the else branch ends in throw null, which raises a
        // NullPointerException.
        if (listener != null) {
            listener.onRetry();
        } else {
            gi.j_2.k("listener");
            throw null;
        }
    }
}

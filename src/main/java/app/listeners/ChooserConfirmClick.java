/*
 * Click handler that asks the image picker adapter for its listener and tells that listener to
 * clear all items.
 */
package app.listeners;

import android.view.View;

import gi.j_2;

public final class ChooserConfirmClick implements View.OnClickListener {
    public final ImagePickerAdapter owner;

    public ChooserConfirmClick(ImagePickerAdapter imagePickerAdapter, int kind) {
        this.owner = imagePickerAdapter;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerAdapter imagePickerAdapter = this.owner;
        j_2.f("this$0", imagePickerAdapter);
        ImagePickerAdapter.Listener listener = imagePickerAdapter.getListener();
        // With no listener set, the click ends in the j_2.k call and a throw, and onClearAll is
        // never reached.
        if (listener == null) {
            j_2.k("listener");
            throw null;
        }
        listener.onClearAll();
    }
}

/*
 * Click handler bound to one list position, which forwards that fixed index to the image picker
 * adapter's listener as an item click.
 */
package app.listeners;

import android.view.View;

import gi.j_2;

public final class ChooserItemClick implements View.OnClickListener {
    public final int index;
    public final ImagePickerAdapter owner;

    /**
     * The index is captured here, so the click reports the position current when this handler was
     * built.
     */
    public ChooserItemClick(ImagePickerAdapter imagePickerAdapter, int i) {
        this.owner = imagePickerAdapter;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        ImagePickerAdapter imagePickerAdapter = this.owner;
        j_2.f("this$0", imagePickerAdapter);
        ImagePickerAdapter.Listener listener = imagePickerAdapter.getListener();
        if (listener == null) {
            j_2.k("listener");
            throw null;
        }
        listener.onItemClick(this.index);
    }
}

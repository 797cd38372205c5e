/*
 * Click handler that sends a fixed index to one of two owners chosen by kind. Kind 0 reports it to
 * a GlPickerAdapter's listener, and any other value makes a PresetPickerFragment select that page.
 */
package app.listeners;

import android.view.View;

import presets.PresetPickerFragment;
import gi.j_2;

public final class IndexClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int index;

    /**
     * Arguments come as index, kind, owner. The owner's type must match the kind, or the cast in
     * onClick throws.
     */
    public IndexClickListener(int index, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        GlPickerAdapter.PickerListener pickerListener = null;
        int i2 = this.index;
        Object obj = this.owner;
        switch (i) {
            case 0:
                GlPickerAdapter glPickerAdapter = (GlPickerAdapter) obj;
                j_2.f("this$0", glPickerAdapter);
                GlPickerAdapter.PickerListener pickerListener2 = glPickerAdapter.listener;
                // An unset adapter listener ends the click in j_2.k and a throw, so onItemSelected
                // is not reached.
                if (pickerListener2 != null) {
                    pickerListener = pickerListener2;
                } else {
                    j_2.k("listener");
                    throw null;
                }
                pickerListener.onItemSelected(i2);
                return;
            default:
                // Every kind other than 0 lands here, passing the index to selectPage with a
                // constant second argument of 1.
                PresetPickerFragment presetPickerFragment = (PresetPickerFragment) obj;
                int i3 = PresetPickerFragment.DEFAULT_PAGE;
                j_2.f("this$0", presetPickerFragment);
                presetPickerFragment.selectPage(i2, 1);
                return;
        }
    }
}

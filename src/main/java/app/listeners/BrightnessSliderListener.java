/*
 * Turns a seek bar's integer progress into a fraction of its maximum and passes it to the owning
 * fragment's setRotation. Only changes the user makes also refresh the preview.
 */
package app.listeners;

import android.widget.SeekBar;

import gi.j_2;

public final class BrightnessSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final BasePositionFragment owner;

    public BrightnessSliderListener(BasePositionFragment basePositionFragment) {
        this.owner = basePositionFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        j_2.f("seekBar", seekBar);
        // Progress over max gives 0 to 1 for the bar's range. For example, progress 30 on a bar
        // with max 200 yields 0.15.
        float max = ((float) i) / ((float) seekBar.getMax());
        BasePositionFragment basePositionFragment = this.owner;
        basePositionFragment.setRotation(max);
        // Changes made from code, where z is false, store the value but leave the preview refresh
        // to the caller.
        if (z) {
            basePositionFragment.refreshPreview();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        j_2.f("seekBar", seekBar);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        j_2.f("seekBar", seekBar);
    }
}

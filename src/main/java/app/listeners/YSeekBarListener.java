/*
 * Seek bar listener that turns progress into a fraction of the bar's max and passes it to setY on
 * the owning BasePositionFragment.
 */
package app.listeners;

import android.widget.SeekBar;

public final class YSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BasePositionFragment owner;

    public YSeekBarListener(BasePositionFragment basePositionFragment) {
        this.owner = basePositionFragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        gi.j_2.f("seekBar", seekBar);
        // For example, progress 60 on a bar with max 80 gives 0.75. The setter runs on every
        // change, including calls from code, but the preview refreshes only on user moves.
        float max = (((float) i) / ((float) seekBar.getMax())) * 1.0f;
        BasePositionFragment basePositionFragment = this.owner;
        basePositionFragment.setY(max);
        if (z) {
            basePositionFragment.refreshPreview();
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        gi.j_2.f("seekBar", seekBar);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        gi.j_2.f("seekBar", seekBar);
    }
}

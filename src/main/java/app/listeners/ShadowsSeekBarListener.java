/*
 * Turns a seek bar's position into a 0-to-1 fraction and hands it to the fragment's setBrightness.
 * Only user-driven changes trigger a preview redraw.
 */
package app.listeners;

import android.widget.SeekBar;

import util.KotlinIntrinsics;

public final class ShadowsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GLBrightnessContrastFragment fragment;

    public ShadowsSeekBarListener(GLBrightnessContrastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
        int max = seekBar.getMax();
        // For example, progress 30 of max 120 gives 0.25, and max 0 gives NaN or infinity without
        // throwing.
        this.fragment.setBrightness((float) progress / (float) max);
        if (fromUser) {
            this.fragment.refreshPreview();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        KotlinIntrinsics.checkNotNullParameter("seekBar", seekBar);
    }
}
